/*
 * Plays holes of a course through the Drive helpers, which step frames, press keys and click, and
 * sets up many cases in a single step by holding keys in bb_input or by writing bb_agaw's state
 * arrays directly. The tests follow one shot from the walk-up to its score, then pausing and
 * leaving, the end of a round and how it is recorded, ranking on the score board, and repeatable
 * hole building. Each test gets a fresh save path, but bb_agaw's statics carry over from one test
 * to the next.
 */
package com.RenveRex.ThwackityPuttz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RoundTest
{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	String save()
	{
		return tmp.getRoot()+"/save.txt";
	}

	/**
	 * Taken once when the class loads, so the assertions see the game only while bb_agaw.g_plr
	 * stays this same array.
	 */
	static float[] plr=bb_agaw.g_plr;

	@Test
	public void aHoleIsWalkedShotPickedUpHoledAndScored()
	{
		c_MyGame f_game=Drive.playCourse(save(),1);
		// The man starts two cells up-left of the ball: walk down-right until the meter shows.
		bb_input.g_keys[68]=true;
		bb_input.g_keys[83]=true;
		Drive.frames(6);
		bb_input.g_keys[68]=false;
		bb_input.g_keys[83]=false;
		Drive.frames(1);
		float[] f_ball={plr[1],plr[2]};
		Drive.press(Drive.SPACE);
		assertEquals(1.0f,plr[35],0.0f);
		Drive.frames(10);
		Drive.press(Drive.SPACE);
		assertEquals(1.0f,plr[54],0.0f);
		assertEquals(8.0f,plr[51],0.0f);
		float f_high=0.0f;
		// Steps until plr[4] falls to 0, giving up after 400 frames, and keeps the peak of plr[7];
		// that peak must pass 1, and plr[4] must end at exactly 0.
		for(int f_i=0;f_i<400 && plr[4]>0.0f;f_i++)
		{
			Drive.frames(1);
			f_high=Math.max(f_high,plr[7]);
		}
		assertTrue(f_high>1.0f);
		assertEquals(0.0f,plr[4],0.0f);
		// Sum of the x and y moves: from 3,7 to 3.6,8.5 is 0.6+1.5=2.1, which is enough, since the
		// ball must end more than one unit from where it lay.
		assertTrue(Math.abs(plr[1]-f_ball[0])+Math.abs(plr[2]-f_ball[1])>1.0f);
		// A type 1 pickup on the cell below the resting ball is collected for +5.
		int f_pp=((int)plr[2]+1)*5120+(int)plr[1]*10;
		// The grid index steps 5120 per row and 10 per cell and takes the row below the ball: a
		// ball at 3.4,7.8 gives 8*5120+3*10=40990, and slot +5 of that cell holds the pickup.
		bb_agaw.g_grid[f_pp+5]=1.0f;
		Drive.frames(1);
		assertEquals(5.0f,plr[58],0.0f);
		// After the pickup its slot must read 11; the turn check after this takes atan2 with the x
		// offset first, so an offset only in y reads 0 degrees and one only in x reads 90, within
		// 0.1.
		assertEquals(11.0f,bb_agaw.g_grid[f_pp+5],0.0f);
		// The ball is turned by its offset to the pickup, in world pixels whatever the camera.
		assertEquals(Math.toDegrees(Math.atan2((int)plr[1]*19.9f-plr[8],(int)plr[2]*19.9f-plr[9])),plr[3],0.1);
		// Holed with the first shot: a hole in one raises the bonus to 17.
		plr[1]=plr[11];
		plr[2]=plr[12];
		Drive.frames(1);
		// 25 is 8 plus the bonus of 17, and the same number must be among the drawn texts.
		assertEquals(8+17,f_game.m_Gets[1]);
		assertTrue(Drive.texts().contains("25"));
		Drive.frames(180);
		assertEquals(2,f_game.m_Hole);
		assertEquals(9.0f,plr[51],0.0f);
		// With no thwacks left and the ball at rest the hole is missed.
		plr[51]=0.0f;
		Drive.frames(2);
		assertEquals(-5,f_game.m_Gets[2]);
		assertTrue(Drive.texts().contains("Missed Hole"));
		assertTrue(Drive.texts().contains("-5"));
	}

	@Test
	public void backPausesFireResumesAndBackAgainLeaves()
	{
		Drive.playCourse(save(),1);
		// Held back pauses once and does not go on to leave.
		bb_input.g_keys[Drive.ESCAPE]=true;
		// Four frames held: a key kept down must not act again on each frame, or the pause would
		// turn into leaving.
		Drive.frames(4);
		bb_input.g_keys[Drive.ESCAPE]=false;
		Drive.frames(1);
		assertEquals(1,bb_agaw.g_AGAW_Paused);
		assertEquals(10,bb_agaw.g_AGAW_GameMode);
		assertTrue(Drive.texts().contains("Paused"));
		bb_input.g_keys[68]=true;
		float f_x=plr[21];
		Drive.frames(3);
		assertEquals(f_x,plr[21],0.0f);
		bb_input.g_keys[68]=false;
		Drive.press(Drive.ENTER);
		assertEquals(0,bb_agaw.g_AGAW_Paused);
		// A click on the pause icon in the top-left corner pauses too.
		Drive.click(40.0f,40.0f);
		assertEquals(1,bb_agaw.g_AGAW_Paused);
		Drive.press(Drive.ESCAPE);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		assertNull(bb_audio.g_music);
	}

	@Test
	public void theRoundEndsAfterHoleNineAndIsRecorded() throws Exception
	{
		c_MyGame f_game=Drive.playCourse(save(),3);
		Drive.frames(1);
		for(int f_n=1;f_n<=8;f_n++)
		{
			f_game.m_Gets[f_n]=4;
		}
		f_game.m_Hole=9;
		plr[67]=181.0f;
		Drive.frames(1);
		assertTrue(bb_agaw.g_AGAW_EndofGame>0);
		assertTrue(Drive.texts().contains("Game Over"));
		int f_total=(int)plr[50];
		assertTrue(Drive.texts().contains("Total : "+f_total));
		Drive.press(Drive.ENTER);
		assertEquals(10,bb_agaw.g_AGAW_GameMode);
		Drive.frames(60);
		Drive.press(Drive.ENTER);
		assertEquals(0,bb_agaw.g_AGAW_GameMode);
		// Course 3's slots start at 60: 60 heads its five best scores and 65 heads the next five,
		// and on an empty board the total takes both and gets rank 0.
		assertEquals(f_total,bb_agaw.g_AGAW_Score[60]);
		assertEquals(f_total,bb_agaw.g_AGAW_Score[65]);
		assertEquals(1,bb_agaw.g_AGAW_Set[5]);
		assertEquals(0,bb_agaw.g_AGAW_LastRank);
		assertTrue(Files.readString(Paths.get(save())).startsWith("0,"));
		assertTrue(Files.readString(Paths.get(save())).contains(","+f_total+","));
	}

	@Test
	public void aTieRanksBelowTheScoreItEquals()
	{
		c_MyGame f_game=Drive.start(save());
		int[] f_board={50,40,30,20,10,9,8,7,6,5,1,2,3,4,5};
		System.arraycopy(f_board,0,bb_agaw.g_AGAW_Score,20,15);
		bb_agaw.g_AGAW_GameType=1;
		plr[50]=40.0f;
		plr[52]=7.0f;
		f_game.p_GotoMenu();
		int[] f_now=new int[15];
		System.arraycopy(bb_agaw.g_AGAW_Score,20,f_now,0,15);
		// The new 40 ties the 40 at index 1 and goes in below it at index 2, pushing 10 out; the
		// next five take 40 at their front and lose 5; the last five take plr[52]'s 7 at index 2
		// and lose their 5.
		assertArrayEquals(new int[]{50,40,40,30,20,40,9,8,7,6,1,2,7,3,4},f_now);
		assertEquals(2,bb_agaw.g_AGAW_LastRank);
		plr[50]=10.0f;
		f_game.p_GotoMenu();
		assertEquals(-1,bb_agaw.g_AGAW_LastRank);
		assertEquals(20,bb_agaw.g_AGAW_Score[24]);
	}

	@Test
	public void randCoversBothEndsAndASeedBuildsTheSameHole()
	{
		boolean f_lo=false, f_hi=false;
		for(int f_i=0;f_i<400;f_i++)
		{
			// Both ends are included: 400 draws must stay within 10..13 and hit each end at least
			// once.
			int f_r=bb_agaw.g_Rand(10.0f,13.0f);
			assertTrue(f_r>=10 && f_r<=13);
			f_lo|=f_r==10;
			f_hi|=f_r==13;
			assertEquals(1,bb_agaw.g_Rand(1.0f,1.0f));
		}
		assertTrue(f_lo && f_hi);
		c_MyGame f_game=new c_MyGame();
		bb_agaw.g_AGAW_GameType=4;
		f_game.p_GotoGame();
		f_game.p_NewLevel();
		float[] f_first=bb_agaw.g_grid.clone();
		float[] f_start=plr.clone();
		f_game.p_NewLevel();
		assertFalse(java.util.Arrays.equals(f_first,bb_agaw.g_grid));
		// Entering the game again must build the first hole anew, grid and g_plr alike, down to
		// the last bit.
		f_game.p_GotoGame();
		f_game.p_NewLevel();
		assertArrayEquals(f_first,bb_agaw.g_grid,0.0f);
		assertArrayEquals(f_start,plr,0.0f);
		// Nor does a hole keep anything of the hole before it.
		bb_agaw.g_FlushGame(0,1,0);
		f_game.m_Hole=1;
		f_game.p_NewLevel();
		assertArrayEquals(f_first,bb_agaw.g_grid,0.0f);
	}
}
