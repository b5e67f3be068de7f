/*
 * Fills the shared GameActivity.level object for one level number: a chain of if/else branches on
 * lev builds Monster objects, and for six levels Interructor objects, and appends them to
 * GameActivity.level.enemies and GameActivity.level.interructors. Most branches then set one or
 * more upg_ fields of that same object to 1. Every value is a literal except the texture regions
 * and objectVertex, which come from static fields of GameActivity, so those fields and
 * GameActivity.level must be assigned before configure runs. The class keeps no state; its only
 * effect is on GameActivity.level.
 */
package com.pribezo.bombermanandroid.level;

import com.pribezo.bombermanandroid.GameActivity;
import com.pribezo.bombermanandroid.Monster;
import com.pribezo.bombermanandroid.objects.Interructor;

import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Has no fields and is never instantiated here; the single static method is the whole table of
 * per-level contents, one else-if branch per level number.
 */
public class ConfigureLevel {

	/**
	 * Compares lev with the literals 1 through 40 in order; 0, negatives and 41 or more match no
	 * branch and return without touching GameActivity.level or raising an error. A matching branch
	 * only calls add and assigns 1, never clearing enemies or interructors and never setting a
	 * upg_ field to 0, so a second call for the same level adds a second, new set of Monster
	 * objects.
	 */
	public static void configure (int lev){
		// Reads the ten static texture fields into locals once per call, even when lev matches no
		// branch; each branch picks from these locals, so a region field still unassigned at this
		// point is passed to the Monster constructor with whatever value it holds now.
		TiledTextureRegion trollo = GameActivity.troll;
		TiledTextureRegion blazer = GameActivity.blaze;
		TiledTextureRegion draked = GameActivity.drake;
		TiledTextureRegion traspm = GameActivity.traspm;
		TiledTextureRegion flameD = GameActivity.flameD;
		TiledTextureRegion hurk = GameActivity.hurk;
		TiledTextureRegion robo = GameActivity.robot;
		TiledTextureRegion submous= GameActivity.subMouse;
		TiledTextureRegion subwar = GameActivity.subWar;
		TiledTextureRegion subsnake = GameActivity.subSnake;
		
		// Three monsters, two with trollo and one with robo. In every branch the first two Monster
		// arguments are multiples of 64, for example 640 = 10 × 64 and 384 = 6 × 64. Across all
		// forty branches the first runs from 0 to 896 and the second from 0 to 768.
		if(lev==1)//1
		{
			// The two ints after objectVertex are 1, 1 in every call except those using traspm,
			// which pass 1, 2. The final float ranges from 0.5 to 1.3 across the file; this level
			// uses 1.2 for all three.
			Monster m0 = new Monster(640, 0, trollo, GameActivity.objectVertex, 1, 1, 1.2f);
			// Each monster is appended right after it is built, so the insertion order is m0, m1,
			// m2.
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(896, 384, robo, GameActivity.objectVertex, 1, 1, 1.2f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(192, 384, trollo, GameActivity.objectVertex, 1, 1, 1.2f);
			GameActivity.level.enemies.add(m2);
			// Only ever assigned 1 in this method; a flag left at 1 by earlier code stays 1 for a
			// level that does not set it.
			GameActivity.level.upg_ext=1;
		}
		else if(lev==2)//2
		{
			// Three trollo monsters share y = 64 at x = 128, 384 and 640, and a robo sits at (128,
			// 640); robo appears only in levels 1 and 2. m2 alone gets 0.9 instead of 1.0.
			Monster m0 = new Monster(128, 64, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(128, 640, robo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(384, 64, trollo, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(640, 64, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			// upg_inc is the only flag this level sets.
			GameActivity.level.upg_inc=1;
		}
		else if(lev==3)//3
		{
			// Three trollo monsters whose floats fall 1.0, 0.8, 0.7 from m0 to m2.
			Monster m0 = new Monster(128, 512, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(768, 0, trollo, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(640, 384, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			// The first branch to set two upg_ fields at once.
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_ext=1;
		}
		else if(lev==4)//4
		{
			// Same count and region as level 3; the floats here span the widest trollo range in
			// one level, 1.3 down to 0.7.
			Monster m0 = new Monster(448, 192, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(704, 0, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(704, 512, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			GameActivity.level.upg_ext=1;
		}
		else if(lev==5)//5
		{
			// One of only two levels with just two monsters (the other is 25). (128, 128) and
			// (256, 256) divide by 64 to 2, 2 and 4, 4.
			Monster m0 = new Monster(128, 128, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(256, 256, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m1);
			GameActivity.level.upg_redbomb=1;
		}
		else if(lev==6)//6
		{
			// Six trollo monsters, the most so far, with floats mixing 0.7, 0.8, 1.0 and 1.3.
			Monster m0 = new Monster(384, 192, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(704, 64, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(704, 320, trollo, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(0, 320, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(0, 640, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(768, 640, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m5);
			// Three flags at once, a count matched only by level 30; upg_bombte is set here for
			// the first time.
			GameActivity.level.upg_ext=1;
			GameActivity.level.upg_bombte=1;
			GameActivity.level.upg_inc=1;
		}
		else if(lev==7)//7
		{
			// Three trollo monsters; this is the first level that also adds Interructor objects.
			Monster m0 = new Monster(64, 128, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(576, 128, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(256, 448, trollo, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m2);

			// Interructor takes four ints that, unlike the monster positions, stay small (0 to 13
			// across the file) and are not multiples of 64. Interructors go into their own list,
			// after all monsters of the level are added.
			Interructor i0 = new Interructor(1, 3, 3, 7);
			GameActivity.level.interructors.add(i0);
			Interructor i1 = new Interructor(11, 0, 11, 7);
			GameActivity.level.interructors.add(i1);
			GameActivity.level.upg_redbomb=1;
			// First branch to set upg_wing, paired here with upg_redbomb.
			GameActivity.level.upg_wing=1;
		}
		else if(lev==8)//8
		{
			// Three trollo monsters, all with float 1.0; m1 and m2 share y = 576.
			Monster m0 = new Monster(448, 448, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(64, 576, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(512, 576, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);

			// Six Interructors, the most of any level. All take 2 as the first argument, and the
			// second steps by 2 from 2 to 12, while the last two vary (13 appears only here).
			Interructor i0 = new Interructor(2, 2, 11, 4);
			GameActivity.level.interructors.add(i0);
			Interructor i1 = new Interructor(2, 4, 11, 3);
			GameActivity.level.interructors.add(i1);
			Interructor i2 = new Interructor(2, 6, 10, 1);
			GameActivity.level.interructors.add(i2);
			Interructor i3 = new Interructor(2, 8, 9, 7);
			GameActivity.level.interructors.add(i3);
			Interructor i4 = new Interructor(2, 10, 8, 13);
			GameActivity.level.interructors.add(i4);
			Interructor i5 = new Interructor(2, 12, 6, 7);
			GameActivity.level.interructors.add(i5);
			GameActivity.level.upg_ext=1;
		}
		else if(lev==9)//9
		{
			// Four trollo monsters alternating floats 1.0 and 1.3.
			Monster m0 = new Monster(704, 0, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(64, 512, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(704, 448, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(576, 576, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m3);

			// Two Interructors with differing first arguments, unlike level 8 where all share 2.
			Interructor i0 = new Interructor(1, 3, 0, 10);
			GameActivity.level.interructors.add(i0);
			Interructor i1 = new Interructor(4, 7, 4, 3);
			GameActivity.level.interructors.add(i1);
			GameActivity.level.upg_inc=1;
		}
		else if(lev==10)//10
		{
			// Four trollo monsters; the 1.3 floats go to m0 at (128, 128) and m3 at (0, 256).
			Monster m0 = new Monster(128, 128, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(576, 128, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(576, 512, trollo, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(0, 256, trollo, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m3);

			// A single Interructor. Levels 7 to 10 form a run of Interructor levels; the next ones
			// are 39 and 40.
			Interructor i0 = new Interructor(7, 2, 7, 9);
			GameActivity.level.interructors.add(i0);
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_ext=1;
		}
		else if(lev==11)//11
		{
			// First use of draked: three monsters, all with 1.0, and upg_wing as the only flag.
			Monster m0 = new Monster(576, 0, draked, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(0, 576, draked, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(704, 576, draked, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			GameActivity.level.upg_wing=1;
		}
		else if(lev==12)//12
		{
			// First use of traspm, which always passes 2 as its sixth argument instead of 1. Its
			// floats here, 1.3 and 1.0, repeat in levels 13 and 15.
			Monster m0 = new Monster(448, 256, traspm, GameActivity.objectVertex, 1, 2, 1.3f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(704, 0, traspm, GameActivity.objectVertex, 1, 2, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(0, 640, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_ext=1;
		}
		else if(lev==13)//13
		{
			// Six monsters: two traspm on row y = 512 and four draked with floats from 0.7 to 0.9.
			Monster m0 = new Monster(64, 512, traspm, GameActivity.objectVertex, 1, 2, 1.3f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(832, 512, traspm, GameActivity.objectVertex, 1, 2, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(896, 128, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(0, 640, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(896, 640, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(448, 704, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m5);
			GameActivity.level.upg_inc=1;
			GameActivity.level.upg_ext=1;
		}
		else if(lev==14)//14
		{
			// Seven draked monsters, ties with levels 16 and 36 for the largest count before level
			// 40. All floats stay between 0.7 and 0.9.
			Monster m0 = new Monster(384, 0, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(512, 192, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(0, 128, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(768, 320, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(0, 448, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(896, 448, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m5);
			Monster m6 = new Monster(256, 640, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m6);
			// upg_bombte appears again after level 6, this time with upg_redbomb.
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_bombte=1;
		}
		else if(lev==15)//15
		{
			// Two traspm share y = 384 and two draked share y = 512.
			Monster m0 = new Monster(320, 384, traspm, GameActivity.objectVertex, 1, 2, 1.3f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(576, 384, traspm, GameActivity.objectVertex, 1, 2, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(192, 512, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(832, 512, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m3);
			GameActivity.level.upg_ext=1;
		}
		else if(lev==16)//16
		{
			// Seven monsters, one traspm and six draked. m1 and m5 receive the same first two
			// arguments (0, 192) and differ only in the float, 1.3 against 0.8.
			Monster m0 = new Monster(448, 512, traspm, GameActivity.objectVertex, 1, 2, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(0, 192, draked, GameActivity.objectVertex, 1, 1, 1.3f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(896, 192, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(0, 640, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(896, 640, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(0, 192, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m5);
			Monster m6 = new Monster(448, 640, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m6);
			GameActivity.level.upg_inc=1;
		}
		else if(lev==17)//17
		{
			// Four draked monsters, two on x = 448 and two on y = 320 at the left and right edges
			// (0 and 896).
			Monster m0 = new Monster(448, 64, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(0, 320, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(896, 320, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(448, 192, draked, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m3);
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_inc=1;
		}
		else if(lev==18)//18
		{
			// trollo returns alongside draked. Four of the five monsters share y = 448, and all
			// floats are 0.7 to 0.9.
			Monster m0 = new Monster(192, 192, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(192, 448, draked, GameActivity.objectVertex, 1, 1, 0.8f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(704, 448, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(64, 448, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(832, 448, trollo, GameActivity.objectVertex, 1, 1, 0.9f);
			GameActivity.level.enemies.add(m4);
			GameActivity.level.upg_inc=1;
			GameActivity.level.upg_wing=1;
		}
		else if(lev==19)//19
		{
			// m2 uses traspm at y = 768, the largest second argument in the file. Both draked and
			// both trollo monsters sit on row y = 384.
			Monster m0 = new Monster(384, 384, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(512, 384, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(448, 768, traspm, GameActivity.objectVertex, 1, 2, 1.2f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(128, 384, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(768, 384, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			GameActivity.level.upg_ext=1;
		}
		else if(lev==20)//20
		{
			// Same mix as level 19: two draked, one traspm with 1.2, two trollo. From here on
			// traspm is no longer used.
			Monster m0 = new Monster(448, 128, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(128, 512, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(448, 640, traspm, GameActivity.objectVertex, 1, 2, 1.2f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(768, 128, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(768, 576, trollo, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			GameActivity.level.upg_redbomb=1;
		}
		else if(lev==21)//21
		{
			// First use of blazer and hurk. The two blazer monsters take 1.2, the only blazer
			// floats other than 1.0.
			Monster m0 = new Monster(128, 128, blazer, GameActivity.objectVertex, 1, 1, 1.2f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(768, 256, blazer, GameActivity.objectVertex, 1, 1, 1.2f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(0, 512, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(896, 512, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			// Two flags, upg_ext and upg_bombte.
			GameActivity.level.upg_ext=1;
			GameActivity.level.upg_bombte=1;
		}
		else if(lev==22)//22
		{
			// Six monsters, all with 1.0: blazer at the bottom corners x = 0 and 896, and four
			// hurk at every pairing of x 256/640 with y 256/512.
			Monster m0 = new Monster(0, 640, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(896, 640, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(256, 256, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(640, 256, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(256, 512, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(640, 512, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m5);
			GameActivity.level.upg_inc=1;
			GameActivity.level.upg_wing=1;
		}

		else if(lev==23)//23
		{
			// Two blazer and two hurk monsters, all with 1.0; upg_redbomb is the only flag.
			Monster m0 = new Monster(704, 448, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(512, 576, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(0, 576, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(704, 128, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			GameActivity.level.upg_redbomb=1;
		}

		else if(lev==24)//24
		{
			// First use of flameD. Positions mirror across x: 128 and 768 at both y = 576 and y =
			// 192.
			Monster m0 = new Monster(128, 576, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(768, 576, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(128, 192, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(768, 192, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_ext=1;
		}

		else if(lev==25)//25
		{
			// Only two flameD monsters and no upg_ assignment, the first level to leave every flag
			// untouched by this method.
			Monster m0 = new Monster(0, 512, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(832, 512, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
		}
		else if(lev==26)//26
		{
			// m0 at (0, 768) and m1 at (896, 0) use the extreme values of both ranges. This level
			// also sets no flag.
			Monster m0 = new Monster(0, 768, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(896, 0, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(384, 512, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(512, 256, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
		}
		else if(lev==27)//27
		{
			// Mixes three regions, with flameD used twice on column x = 192.
			Monster m0 = new Monster(192, 576, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(448, 320, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(576, 64, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(192, 64, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			// upg_inc with upg_wing, the same pair as levels 18 and 22.
			GameActivity.level.upg_inc=1;
			GameActivity.level.upg_wing=1;
		}
		else if(lev==28)//28
		{
			// Six monsters in three mirrored pairs on x: flameD at 64/832, hurk at 64/832 and
			// blazer at 192/832.
			Monster m0 = new Monster(64, 192, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(832, 192, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(64, 384, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(832, 384, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(192, 704, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(832, 704, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m5);
			GameActivity.level.upg_redbomb=1;
		}
		else if(lev==29)//29
		{
			// One of each region plus a second flameD, all with 1.0; upg_bombte is the only flag.
			Monster m0 = new Monster(192, 256, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(704, 256, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(128, 512, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(768, 512, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			GameActivity.level.upg_bombte=1;
		}
		else if(lev==30)//30
		{
			// Eight monsters, the most before level 40. m7 brings back draked with 0.7, while the
			// flameD, hurk and blazer monsters keep 1.0.
			Monster m0 = new Monster(832, 64, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(640, 64, flameD, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(320, 64, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(192, 192, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(64, 448, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(320, 448, blazer, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m5);
			Monster m6 = new Monster(576, 448, hurk, GameActivity.objectVertex, 1, 1, 1.0f);
			GameActivity.level.enemies.add(m6);
			Monster m7 = new Monster(320, 704, draked, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m7);
			// Three flags, the same count as level 6 but with upg_redbomb in place of upg_bombte.
			GameActivity.level.upg_redbomb=1;
			GameActivity.level.upg_ext=1;
			GameActivity.level.upg_inc=1;
		}

		else if(lev==31)//31
		{
			// Start of the submous, subwar and subsnake levels, none of which assigns any upg_
			// field. All four monsters here use submous, and every submous call in the file passes
			// 0.7.
			Monster m0 = new Monster(384, 128, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(512, 256, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(128, 704, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(768, 512, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m3);
		}
		else if(lev==32)//32
		{
			// Three submous and the first two subwar monsters, all with 0.7.
			Monster m0 = new Monster(128, 128, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(512, 64, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(768, 192, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(704, 448, subwar, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(64, 640, subwar, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
		}
		else if(lev==33)//33
		{
			// subwar varies its float in this level: m3 and m5 get 0.5 and m4 gets 0.7.
			Monster m0 = new Monster(448, 0, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(384, 256, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(832, 64, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(832, 320, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(128, 448, subwar, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(576, 640, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m5);
		}
		else if(lev==34)//34
		{
			// Same layout pattern as level 33: three submous with 0.7 and three subwar alternating
			// 0.5, 0.7, 0.5.
			Monster m0 = new Monster(128, 448, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(320, 256, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(768, 384, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(896, 576, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(128, 768, subwar, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(832, 704, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m5);
		}
		else if(lev==35)//35
		{
			// First use of subsnake, which takes 0.5 in every call; m3 reaches y = 768.
			Monster m0 = new Monster(704, 128, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(512, 256, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(64, 384, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(448, 768, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(704, 576, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
		}
		else if(lev==36)//36
		{
			// Seven monsters placed on x = 128 and 768 at rows 128, 256 and 704, plus m6 at (448,
			// 576).
			Monster m0 = new Monster(128, 128, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(768, 128, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(128, 256, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(768, 256, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(128, 704, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(768, 704, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m5);
			Monster m6 = new Monster(448, 576, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m6);
		}
		else if(lev==37)//37
		{
			// Six monsters, with m4 and m5 at the bottom corners (0, 768) and (896, 768).
			Monster m0 = new Monster(128, 128, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(768, 640, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(640, 256, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(256, 512, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(0, 768, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(896, 768, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m5);
		}
		else if(lev==38)//38
		{
			// Two subsnake share y = 256 and two monsters sit on row y = 640; m2 starts at the top
			// edge, y = 0.
			Monster m0 = new Monster(256, 256, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(640, 256, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(448, 0, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(384, 640, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(512, 640, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(896, 256, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m5);
		}
		else if(lev==39)//39
		{
			// Six monsters, all subsnake with 0.5, the only sub level using a single region
			// besides level 31.
			Monster m0 = new Monster(0, 128, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(896, 128, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(320, 384, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(192, 768, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(704, 704, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(384, 768, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m5);

			// This level's one Interructor; it goes into the list after the six monsters.
			Interructor i2 = new Interructor(1, 10, 3, 7);
			GameActivity.level.interructors.add(i2);
		}
		else if(lev==40)//40
		{
			// Ten monsters, the largest set of any level, mixing all three sub regions. Four are
			// on column x = 448, and three share row y = 576.
			Monster m0 = new Monster(448, 192, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m0);
			Monster m1 = new Monster(192, 320, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m1);
			Monster m2 = new Monster(704, 320, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m2);
			Monster m3 = new Monster(128, 704, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m3);
			Monster m4 = new Monster(768, 704, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m4);
			Monster m5 = new Monster(448, 448, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m5);
			Monster m6 = new Monster(256, 576, submous, GameActivity.objectVertex, 1, 1, 0.7f);
			GameActivity.level.enemies.add(m6);
			Monster m7 = new Monster(448, 576, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m7);
			Monster m8 = new Monster(640, 576, subsnake, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m8);
			Monster m9 = new Monster(448, 704, subwar, GameActivity.objectVertex, 1, 1, 0.5f);
			GameActivity.level.enemies.add(m9);

			// Last branch; any lev above 40 skips every branch and adds nothing.
			Interructor i2 = new Interructor(12, 7, 1 , 7);
			GameActivity.level.interructors.add(i2);
		}
	}

}
