package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's path modifier: moves the entity along the path's points, the
 * duration split between the segments by their length, and tells its listener where it is.
 */
public class PathModifier implements IEntityModifier {
	private final float mDuration;
	private final Path mPath;
	private final IEntityModifierListener mEntityModifierListener;
	private final IPathModifierListener mPathModifierListener;
	private final float[] mSegmentDurations;
	private boolean mStarted;
	private boolean mFinished;
	private int mSegment;
	private float mSegmentSecondsElapsed;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mEntityModifierListener = pEntityModifierListener;
		this.mPathModifierListener = pPathModifierListener;
		// A path of fewer than two points gives no segments, so the first update ends it at once;
		// AndEngine's PathModifier throws on such a path instead.
		final int segments = pPath.mSize - 1;
		this.mSegmentDurations = new float[Math.max(segments, 0)];
		float length = 0;
		for(int i = 0; i < segments; i++) {
			length += pPath.getSegmentLength(i);
		}
		for(int i = 0; i < segments; i++) {
			this.mSegmentDurations[i] = length > 0 ? pDuration * pPath.getSegmentLength(i) / length : pDuration / segments;
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if(this.mFinished) {
			return;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			if(this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathStarted(this, pEntity);
			}
			this.onSegmentStarted(pEntity);
		}
		this.mSegmentSecondsElapsed += pSecondsElapsed;
		while(!this.mFinished && this.mSegmentSecondsElapsed >= this.mSegmentDurations[this.mSegment]) {
			this.mSegmentSecondsElapsed -= this.mSegmentDurations[this.mSegment];
			pEntity.setPosition(this.mPath.mX[this.mSegment + 1], this.mPath.mY[this.mSegment + 1]);
			if(this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mSegment);
			}
			this.mSegment++;
			this.onSegmentStarted(pEntity);
		}
		if(!this.mFinished) {
			final float percentage = this.mSegmentSecondsElapsed / this.mSegmentDurations[this.mSegment];
			final float x = this.mPath.mX[this.mSegment];
			final float y = this.mPath.mY[this.mSegment];
			pEntity.setPosition(x + (this.mPath.mX[this.mSegment + 1] - x) * percentage, y + (this.mPath.mY[this.mSegment + 1] - y) * percentage);
		}
	}

	/** Starts the current segment, or ends the path when there is none left. */
	private void onSegmentStarted(final IEntity pEntity) {
		if(this.mSegment >= this.mSegmentDurations.length) {
			this.mFinished = true;
			if(this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathFinished(this, pEntity);
			}
		} else if(this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mSegment);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		this.mSegment = 0;
		this.mSegmentSecondsElapsed = 0;
	}

	@Override
	public PathModifier deepCopy() {
		return new PathModifier(this.mDuration, this.mPath, this.mEntityModifierListener, this.mPathModifierListener);
	}

	public static class Path {
		private final float[] mX;
		private final float[] mY;
		private int mSize;

		public Path(final int pCount) {
			this.mX = new float[pCount];
			this.mY = new float[pCount];
		}

		public Path to(final float pX, final float pY) {
			this.mX[this.mSize] = pX;
			this.mY[this.mSize] = pY;
			this.mSize++;
			return this;
		}

		private float getSegmentLength(final int pSegment) {
			return (float) Math.hypot(this.mX[pSegment + 1] - this.mX[pSegment], this.mY[pSegment + 1] - this.mY[pSegment]);
		}
	}

	public interface IPathModifierListener {
		public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity);

		public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}
}
