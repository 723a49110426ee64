/*
 * Runs each frame in two halves. During update the drawing helpers append entries to g_List, each
 * stamped with the current g_AGAW_DrawStyle. g_Buffer then swaps that list with the one
 * g_RenderWorld replays, so update never draws to the screen directly. g_UpdateWorld must run
 * first in every update, because buttons, menu rows and axes read the mouse and screen size it
 * refreshes. All screens share one key lock in g_kdis[0]: an action sets it, and g_Unlock clears
 * it only once every input is released. Scores, settings, name and id are saved as four text
 * lines, and the upload helpers scramble and trim strings for the scores server.
 */
package com.RenveRex.ThwackityPuttz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The game framework: shared state, the draw list that update fills and render replays, input,
 * sound, the flow between screens, the Options, Credits and name entry screens, the local
 * records and the helpers of the score upload. It reaches the screen, keys, sound, saved state
 * and clock only through the engine.
 */
class bb_agaw
{
	/**
	 * Per-player game values; g_GameOver prints slot 50 as the total, and g_FlushGame with f_a of
	 * 1 zeroes them all.
	 */
	public static float[] g_plr=new float[200];
	/**
	 * 512*512*10 = 2,621,440 floats, cleared only by g_FlushGame with f_b of 1.
	 */
	public static float[] g_grid=new float[512*512*10];
	/**
	 * Local boards with 20 slots per course: course c starts at c*20, so course 2 uses 40 onward,
	 * and g_Draw_Scoreboard shows the first five.
	 */
	public static int[] g_AGAW_Score=new int[200];
	/**
	 * Online boards in the same layout, with each slot's name at the same index of g_AGAW_OnName.
	 */
	public static int[] g_AGAW_OnScore=new int[200];
	public static String[] g_AGAW_OnName=new String[200];
	/**
	 * Settings; the code here reads Set[1] as sound off and Set[2] as music off when they are 1.
	 * g_Load swaps in a new array rather than filling this one.
	 */
	public static int[] g_AGAW_Set=new int[200];
	/**
	 * This class uses [40] for the Options row, [41] for the name grid cell and [47] for the
	 * slide-in offset.
	 */
	public static int[] g_AGAW_MenuPos=new int[64];
	/**
	 * [0] is the lock that every screen checks and g_Unlock clears; [10] is set when play resumes
	 * from pause.
	 */
	public static int[] g_kdis=new int[16];
	/**
	 * A nonzero entry drops that pad, 0..9, from g_PlayKey and g_Axis.
	 */
	public static int[] g_Joy_Disable=new int[10];
	/**
	 * Style copied into each draw entry: [0] alpha, [1..3] red, green and blue 0..255, [4] and [5]
	 * scale, [6] rotation in degrees.
	 */
	public static float[] g_AGAW_DrawStyle=new float[8];
	public static int g_AGAW_Loader=0;
	public static int g_AGAW_GameMode=0;
	public static int g_AGAW_GameType=0;
	public static int g_AGAW_OptCred=0;
	public static int g_AGAW_Levels=0;
	public static int g_AGAW_AllowName=0;
	public static int g_HasQuit=0;
	public static int g_AGAW_Paused=0;
	public static int g_AGAW_EndofGame=0;
	public static int g_AGAW_ScreenshotMode=0;
	public static int g_AGAW_Orientation=0;
	/**
	 * The local board row shown in yellow on course g_AGAW_LastPlay; -1 matches none of rows 0..4.
	 */
	public static int g_AGAW_LastRank=-1;
	public static int g_AGAW_LastPlay=0;
	public static int g_AGAW_GameNum=0;
	public static int g_AGAW_GameVersion=0;
	/**
	 * When 1, game over shows the local and online boards side by side.
	 */
	public static int g_AGAW_OnlineBoard=0;
	/**
	 * 1 while an upload waits, which turns the online board into Sending...; OnlineTest waits for
	 * 2, a reply in.
	 */
	public static int g_AGAW_WebQueue=0;
	public static int g_AGAW_ForceSend=0;
	public static int g_AGAW_CanSend=1;
	public static String g_AGAW_WebReceived="";
	/**
	 * Count of g_List entries this frame and the index g_Add writes next; it must be 0 before a
	 * frame's first draw, as the tests set it.
	 */
	public static int g_Sprtup=0;
	/**
	 * 1 while either mouse button is held, as sampled by g_UpdateWorld; the screens react only to
	 * a held button, not to a click edge.
	 */
	public static int g_mdAll=0;
	/**
	 * Read once when the class loads and again in every g_UpdateWorld.
	 */
	public static int g_jscrw=bb_app.g_DeviceWidth();
	public static int g_jscrh=bb_app.g_DeviceHeight();
	public static float g_mx=0.0f;
	public static float g_my=0.0f;
	/**
	 * Where the camera is headed; g_scrx and g_scry ease toward it.
	 */
	public static float g_aimx=0.0f;
	public static float g_aimy=0.0f;
	public static float g_scrx=0.0f;
	public static float g_scry=0.0f;
	static
	{
		// Names start as empty strings, not null, so online rows print before any reply arrives.
		Arrays.fill(g_AGAW_OnName,"");
	}
	// Settings kept from start-up, and the state behind the members below.
	static String g_Keyword="";
	static int g_OUYA=0;
	static int g_MouseAnalogue=0;
	static int g_Mix=0;
	// 0 keys, 1 mouse.
	static int g_ControlMethod=0;
	/**
	 * r,g,b,a; g_RenderWorld passes only r,g,b.
	 */
	static float[] g_ClsCol=new float[]{0.0f,0.0f,0.0f,1.0f};
	/**
	 * Camera easing divisors; 1 or less jumps straight to the aim.
	 */
	static float g_ScrollX=1.0f;
	static float g_ScrollY=1.0f;
	/**
	 * Slots 0..99; an empty image slot is skipped when drawing, and an empty sound slot stays
	 * silent.
	 */
	static bb_graphics.c_Image[] g_Img=new bb_graphics.c_Image[100];
	static bb_audio.c_Sound[] g_Sfx=new bb_audio.c_Sound[100];
	static int g_Channel=0;
	/**
	 * The trailing spaces are part of this default. g_Load repeats the same text, and OnlineTest
	 * shows no upload happens while the name still reads so, so keep the two identical.
	 */
	static String g_Name="Enter Name   ";
	/**
	 * Empty until g_MyUserID makes one; g_Load restores it from the save.
	 */
	static String g_UserID="";
	static ArrayList<String[]> g_CreditList=new ArrayList<String[]>();
	// Name being entered while the name screen is open, else null; frames left of its message.
	static String g_NameEdit=null;
	static int g_NameMsg=0;
	// The draw list: entries of kind, slot, six coordinates, frame, colour, alpha, scale and
	// rotation, with their text. Update fills g_List; g_Buffer hands it to g_Shown.
	static float[][] g_List=new float[0][];
	static String[] g_ListText=new String[0];
	/**
	 * Only the first g_ShownCount entries belong to the frame last handed over; the rest are left
	 * over from earlier frames.
	 */
	static float[][] g_Shown=new float[0][];
	static String[] g_ShownText=new String[0];
	static int g_ShownCount=0;
	public static int g_SetGameNumber(int f_n)
	{
		g_AGAW_GameNum=f_n;
		return 0;
	}
	public static int g_SetKeyword(String f_key)
	{
		g_Keyword=f_key;
		return 0;
	}
	public static int g_AllowName(int f_n)
	{
		g_AGAW_AllowName=f_n;
		return 0;
	}
	public static int g_ShowQuitButton(int f_n)
	{
		g_HasQuit=f_n;
		return 0;
	}
	public static int g_SetOUYA(int f_n)
	{
		g_OUYA=f_n;
		return 0;
	}
	public static int g_AllowMouseAnalogue(int f_n)
	{
		g_MouseAnalogue=f_n;
		return 0;
	}
	public static int g_MixControls(int f_n)
	{
		g_Mix=f_n;
		return 0;
	}
	/**
	 * f_i must be 0..199; there is no bound check.
	 */
	public static int g_SetSet(int f_i,int f_v)
	{
		g_AGAW_Set[f_i]=f_v;
		return 0;
	}
	public static int g_SetCLSCol(float f_r,float f_g,float f_b,float f_a)
	{
		g_ClsCol=new float[]{f_r,f_g,f_b,f_a};
		return 0;
	}
	//Drawing style
	public static int g_ResetDraw()
	{
		// Sets alpha 1, white, scale 1 and no rotation. Call it before any draw that must not
		// inherit an earlier caller's style, since every draw copies the style as it stands.
		g_AGAW_DrawStyle[0]=1.0f;
		g_AGAW_DrawStyle[1]=255.0f;
		g_AGAW_DrawStyle[2]=255.0f;
		g_AGAW_DrawStyle[3]=255.0f;
		g_AGAW_DrawStyle[4]=1.0f;
		g_AGAW_DrawStyle[5]=1.0f;
		g_AGAW_DrawStyle[6]=0.0f;
		return 0;
	}
	/**
	 * Colour 0..255; an alpha of -100 leaves the alpha as it is.
	 */
	public static int g_SetCol(float f_r,float f_g,float f_b,float f_a)
	{
		g_AGAW_DrawStyle[1]=f_r;
		g_AGAW_DrawStyle[2]=f_g;
		g_AGAW_DrawStyle[3]=f_b;
		if(f_a!=-100.0f)
		{
			g_AGAW_DrawStyle[0]=f_a;
		}
		return 0;
	}
	public static int g_Alpha(float f_a)
	{
		g_AGAW_DrawStyle[0]=f_a;
		return 0;
	}
	/**
	 * A y scale of -37171 means the same as x.
	 */
	public static int g_SetSize(float f_sx,float f_sy)
	{
		if(f_sy==-37171.0f)
		{
			f_sy=f_sx;
		}
		g_AGAW_DrawStyle[4]=f_sx;
		g_AGAW_DrawStyle[5]=f_sy;
		return 0;
	}
	public static int g_SetRot(float f_deg)
	{
		g_AGAW_DrawStyle[6]=f_deg;
		return 0;
	}
	//Draw list
	static float[] g_Add(int f_kind,String f_text)
	{
		// Grows to at least 1024 entries, then doubles, so a full list of 1024 becomes 2048.
		if(g_Sprtup>=g_List.length)
		{
			int f_old=g_List.length;
			g_List=Arrays.copyOf(g_List,Math.max(1024,f_old*2));
			g_ListText=Arrays.copyOf(g_ListText,g_List.length);
			// Only the new tail needs arrays. Existing entries are reused frame after frame, so
			// each caller must set every field its kind is drawn with.
			for(int f_i=f_old;f_i<g_List.length;f_i++)
			{
				g_List[f_i]=new float[16];
			}
		}
		float[] f_e=g_List[g_Sprtup];
		g_ListText[g_Sprtup]=f_text;
		// g_Oval relies on the entry just added being at g_Sprtup-1.
		g_Sprtup+=1;
		f_e[0]=f_kind;
		// The style is copied now, so changing it after a draw call leaves that entry as it was.
		f_e[9]=g_AGAW_DrawStyle[1];
		f_e[10]=g_AGAW_DrawStyle[2];
		f_e[11]=g_AGAW_DrawStyle[3];
		f_e[12]=g_AGAW_DrawStyle[0];
		f_e[13]=g_AGAW_DrawStyle[4];
		f_e[14]=g_AGAW_DrawStyle[5];
		f_e[15]=g_AGAW_DrawStyle[6];
		return f_e;
	}
	/**
	 * Image f_slot's frame centred on x,y, with the current style.
	 */
	public static int g_DrawImg(int f_slot,float f_x,float f_y,int f_frame)
	{
		// Fields 4..7 keep whatever an earlier frame left there; g_RenderWorld does not read them
		// for images.
		float[] f_e=g_Add(1,null);
		f_e[1]=f_slot;
		f_e[2]=f_x;
		f_e[3]=f_y;
		f_e[8]=f_frame;
		return 0;
	}
	/**
	 * Alignment 0 draws from the corner, 1 centred, 2 from the far side.
	 */
	public static int g_Rect(float f_x,float f_y,float f_w,float f_h,float f_ax,float f_ay)
	{
		float[] f_e=g_Add(2,null);
		// Shifts back by half the size per alignment step: x 100 with width 40 gives a left edge
		// of 100 with ax 0, 80 with ax 1 and 60 with ax 2.
		f_e[2]=f_x-f_w*f_ax/2.0f;
		f_e[3]=f_y-f_h*f_ay/2.0f;
		f_e[4]=f_w;
		f_e[5]=f_h;
		return 0;
	}
	public static int g_Oval(float f_x,float f_y,float f_w,float f_h,float f_ax,float f_ay)
	{
		g_Rect(f_x,f_y,f_w,f_h,f_ax,f_ay);
		// Reuses the rectangle's corner maths and only relabels the entry.
		g_List[g_Sprtup-1][0]=3;
		return 0;
	}
	public static int g_Triangle(float f_x1,float f_y1,float f_x2,float f_y2,float f_x3,float f_y3)
	{
		// The three corners fill fields 2..7, which g_RenderWorld passes to the polygon call as
		// one array.
		float[] f_e=g_Add(4,null);
		f_e[2]=f_x1;
		f_e[3]=f_y1;
		f_e[4]=f_x2;
		f_e[5]=f_y2;
		f_e[6]=f_x3;
		f_e[7]=f_y3;
		return 0;
	}
	/**
	 * Draws f_txt at the current scale, aligned as g_Rect, and returns its right edge. f_p and
	 * f_q are kept for the callers and unused.
	 */
	public static int g_Text(float f_x,float f_y,String f_txt,float f_ax,float f_ay,float f_p,float f_q)
	{
		// Width and height are scaled by the current style, so the alignment matches what is
		// drawn.
		float f_w=bb_graphics.g_TextWidth(f_txt)*g_AGAW_DrawStyle[4];
		float f_h=bb_graphics.g_TextHeight()*g_AGAW_DrawStyle[5];
		float[] f_e=g_Add(5,f_txt);
		f_e[2]=f_x-f_w*f_ax/2.0f;
		f_e[3]=f_y-f_h*f_ay/2.0f;
		// Returns left edge plus scaled width: with a width of 64 at x 100, ax 0 gives 164, ax 1
		// gives 132 and ax 2 gives 100; g_Item sizes its hit area from it.
		return (int)(f_e[2]+f_w);
	}
	/**
	 * Draws the icon and returns 1 while the mouse is held on its 64x64 box centred on x,y.
	 */
	public static int g_Button(int f_slot,float f_x,float f_y,int f_frame)
	{
		g_DrawImg(f_slot,f_x,f_y,f_frame);
		// The box is 64 pixels whatever the image size; at 48,48 it spans 16..80 on both axes.
		return g_MouseIn(f_x-32.0f,f_y-32.0f,64.0f,64.0f);
	}
	public static int g_MouseIn(float f_x,float f_y,float f_w,float f_h)
	{
		// Right and bottom edges are excluded, so two adjoining boxes never both match.
		if(g_mdAll==1 && g_mx>=f_x && g_mx<f_x+f_w && g_my>=f_y && g_my<f_y+f_h)
		{
			return 1;
		}
		return 0;
	}
	/**
	 * Ends the frame: hands the list over for rendering.
	 */
	public static int g_Buffer()
	{
		// Swaps rather than copies. The finished list goes to rendering, and the old shown list
		// becomes next frame's list to fill.
		float[][] f_list=g_Shown;
		String[] f_text=g_ShownText;
		g_Shown=g_List;
		g_ShownText=g_ListText;
		// The count is fixed here, so drawing that carries on into g_List cannot change what
		// renders.
		g_ShownCount=g_Sprtup;
		g_List=f_list;
		g_ListText=f_text;
		return 0;
	}
	public static int g_RenderWorld()
	{
		bb_graphics.g_Cls(g_ClsCol[0],g_ClsCol[1],g_ClsCol[2]);
		// Colour and alpha are set before the kind is checked, so every kind uses its own stamped
		// style.
		for(int f_i=0;f_i<g_ShownCount;f_i++)
		{
			float[] f_e=g_Shown[f_i];
			bb_graphics.g_SetColor(f_e[9],f_e[10],f_e[11]);
			bb_graphics.g_SetAlpha(f_e[12]);
			int f_kind=(int)f_e[0];
			// An image slot that was never loaded draws nothing instead of failing.
			if(f_kind==1 && g_Img[(int)f_e[1]]!=null)
			{
				bb_graphics.g_DrawImage(g_Img[(int)f_e[1]],f_e[2],f_e[3],f_e[15],f_e[13],f_e[14],(int)f_e[8]);
			}
			if(f_kind==2)
			{
				bb_graphics.g_DrawRect(f_e[2],f_e[3],f_e[4],f_e[5]);
			}
			if(f_kind==3)
			{
				bb_graphics.g_DrawOval(f_e[2],f_e[3],f_e[4],f_e[5]);
			}
			if(f_kind==4)
			{
				bb_graphics.g_DrawPoly(Arrays.copyOfRange(f_e,2,8));
			}
			if(f_kind==5)
			{
				// Text takes the scale but not the rotation.
				bb_graphics.g_DrawText(g_ShownText[f_i],f_e[2],f_e[3],f_e[13],f_e[14]);
			}
		}
		return 0;
	}
	/**
	 * Once at the top of each update: screen size, mouse, and the camera moved toward its aim.
	 */
	public static int g_UpdateWorld()
	{
		g_jscrw=bb_app.g_DeviceWidth();
		g_jscrh=bb_app.g_DeviceHeight();
		// 0 is landscape; 1 when the height is equal or greater.
		g_AGAW_Orientation=g_jscrw>g_jscrh?0:1;
		g_mx=bb_input.g_MouseX();
		g_my=bb_input.g_MouseY();
		g_mdAll=bb_input.g_MouseDown(0)==1 || bb_input.g_MouseDown(1)==1?1:0;
		// Moves 1/speed of the remaining gap each update: at speed 4, aiming at 100 from 0 gives
		// 25, then 43.75; a speed of 1 or below lands at once.
		g_scrx+=(g_aimx-g_scrx)/Math.max(1.0f,g_ScrollX);
		g_scry+=(g_aimy-g_scry)/Math.max(1.0f,g_ScrollY);
		return 0;
	}
	/**
	 * A y speed of -3717 means the same as x.
	 */
	public static int g_SetScrollSpeed(float f_sx,float f_sy)
	{
		if(f_sy==-3717.0f)
		{
			f_sy=f_sx;
		}
		g_ScrollX=f_sx;
		g_ScrollY=f_sy;
		return 0;
	}
	//Loading, sound and music
	public static int g_LoadImg(int f_slot,String f_name,int f_w,int f_h,int f_frames)
	{
		// f_name comes without an extension; .png is added.
		g_Img[f_slot]=bb_graphics.g_LoadImage(f_name+".png",f_w,f_h,f_frames);
		return 0;
	}
	/**
	 * The font is a strip of 96 glyphs in the image slot.
	 */
	public static int g_LoadFont(int f_slot,String f_name)
	{
		return g_LoadImg(f_slot,f_name,32,32,96);
	}
	/**
	 * A v of -1 loads the default file for sound n, else the file of sound v.
	 */
	public static int g_LoadSFX(int f_n,int f_v)
	{
		// g_LoadSFX(3,-1) loads sfx3.wav into slot 3, and g_LoadSFX(4,3) loads the same file into
		// slot 4.
		g_Sfx[f_n]=bb_audio.g_LoadSound("sfx"+String.valueOf(f_v==-1?f_n:f_v)+".wav");
		return 0;
	}
	/**
	 * Plays sound n on channel ch (-1: the next channel) unless sound is off (Set[1]).
	 */
	public static int g_PlaySFX(int f_n,float f_ch,float f_vol,float f_pan)
	{
		if(g_AGAW_Set[1]==0 && g_Sfx[f_n]!=null)
		{
			int f_c=(int)f_ch;
			if(f_c<0)
			{
				// Advances before use over channels 0..7, so the first automatic sound plays on 1
				// and the eighth on 0.
				g_Channel=(g_Channel+1)%8;
				f_c=g_Channel;
			}
			bb_audio.g_PlaySound(g_Sfx[f_n],f_c);
		}
		return 0;
	}
	/**
	 * Starts the tune unless music is off (Set[2]).
	 */
	public static int g_PlayTune(String f_name,int f_loop)
	{
		// Turning music back on in Options does not restart a tune; the next g_PlayTune call does.
		if(g_AGAW_Set[2]==0)
		{
			bb_audio.g_PlayMusic(f_name+".ogg",f_loop);
		}
		return 0;
	}
	public static int g_StopTune()
	{
		bb_audio.g_StopMusic();
		return 0;
	}
	//Input
	/**
	 * 1.0 while virtual key f_key is held: 0 up, 4 right, 8 down, 12 left, 10 fire, 11 second
	 * button, 20 back. A negative f_player takes the keyboard and every pad, else pad f_player.
	 */
	public static float g_PlayKey(int f_key,int f_player)
	{
		int f_down=0;
		if(f_player<0)
		{
			if(f_key==0)
			{
				// Each virtual key checks two or three keyboard codes; the sum only matters as
				// being above zero.
				f_down=bb_input.g_KeyDown(38)+bb_input.g_KeyDown(87);
			}
			if(f_key==4)
			{
				f_down=bb_input.g_KeyDown(39)+bb_input.g_KeyDown(68);
			}
			if(f_key==8)
			{
				f_down=bb_input.g_KeyDown(40)+bb_input.g_KeyDown(83);
			}
			if(f_key==12)
			{
				f_down=bb_input.g_KeyDown(37)+bb_input.g_KeyDown(65);
			}
			if(f_key==10)
			{
				f_down=bb_input.g_KeyDown(32)+bb_input.g_KeyDown(10)+bb_input.g_KeyDown(90);
			}
			if(f_key==11)
			{
				f_down=bb_input.g_KeyDown(88)+bb_input.g_KeyDown(8);
			}
			if(f_key==20)
			{
				f_down=bb_input.g_KeyDown(27);
			}
		}
		// Pads are read for every player, the keyboard only for a negative f_player.
		for(int f_n=0;f_n<=9;f_n++)
		{
			if((f_player<0 || f_player==f_n) && g_Joy_Disable[f_n]==0)
			{
				float f_jx=bb_input.g_JoyX(0,f_n);
				float f_jy=bb_input.g_JoyY(0,f_n);
				// A stick counts past half deflection, with up as negative y.
				if(f_key==0 && f_jy<-0.5f || f_key==4 && f_jx>0.5f || f_key==8 && f_jy>0.5f || f_key==12 && f_jx<-0.5f)
				{
					f_down+=1;
				}
				// Fire is pad button 0, the second button is 1 and back is 6.
				if(f_key==10 && bb_input.g_JoyDown(0,f_n)==1 || f_key==11 && bb_input.g_JoyDown(1,f_n)==1 || f_key==20 && bb_input.g_JoyDown(6,f_n)==1)
				{
					f_down+=1;
				}
			}
		}
		// Always 1 or 0, however many inputs are held.
		return f_down>0?1.0f:0.0f;
	}
	/**
	 * Axis 0 (x) or 1 (y, down positive) from keys, pad sticks and the held mouse, -1..1.
	 */
	static float g_Axis(int f_axis,int f_player)
	{
		float f_v=0.0f;
		if(g_Mix==1 || g_ControlMethod==0)
		{
			// Keys give -1, 0 or 1 and count only when controls are mixed or keys are the control
			// method.
			f_v=f_axis==0?g_PlayKey(4,-2)-g_PlayKey(12,-2):g_PlayKey(8,-2)-g_PlayKey(0,-2);
		}
		for(int f_n=0;f_n<=9;f_n++)
		{
			if((f_player<0 || f_player==f_n) && g_Joy_Disable[f_n]==0)
			{
				// Raw stick values from every enabled pad are added, so the sum can pass 1 before
				// the clamp.
				f_v+=f_axis==0?bb_input.g_JoyX(0,f_n):bb_input.g_JoyY(0,f_n);
			}
		}
		if(g_MouseAnalogue==1 && g_ControlMethod==1 && g_mdAll==1)
		{
			// The mouse is measured from a centre at half the width minus 32 and half the height,
			// at 64 pixels per unit: held 96 pixels right of it gives 1.5, clamped to 1.
			f_v+=f_axis==0?(g_mx-(g_jscrw/2-32))/64.0f:(g_my-g_jscrh/2)/64.0f;
		}
		return Math.max(-1.0f,Math.min(1.0f,f_v));
	}
	public static float g_ControlX(int f_player,int f_q)
	{
		return g_Axis(0,f_player);
	}
	public static float g_ControlY(int f_player,int f_q)
	{
		return g_Axis(1,f_player);
	}
	/**
	 * The mouse if it is held now (a course picked by click or touch), else the keys.
	 */
	public static int g_GuessControlMethod()
	{
		g_ControlMethod=g_mdAll==1?1:0;
		return 0;
	}
	public static int g_LockKeys()
	{
		// Screens act only while g_kdis[0] is 0, so setting it makes a held key act once.
		g_kdis[0]=1;
		return 0;
	}
	/**
	 * Clears the key lock once the mouse and every key the screens read are released.
	 */
	static int g_Unlock()
	{
		// Run at the end of each screen's frame; any held key, pad input or mouse button keeps the
		// lock.
		if(g_mdAll==0 && g_PlayKey(0,-2)+g_PlayKey(4,-2)+g_PlayKey(8,-2)+g_PlayKey(12,-2)+g_PlayKey(10,-2)+g_PlayKey(11,-2)+g_PlayKey(20,-2)==0.0f)
		{
			g_kdis[0]=0;
		}
		return 0;
	}
	//Flow between screens
	public static int g_Goto(int f_mode,int f_type)
	{
		// An f_type of -1 keeps the course; pause and game over are cleared on every move.
		g_AGAW_GameMode=f_mode;
		if(f_type>-1)
		{
			g_AGAW_GameType=f_type;
		}
		g_AGAW_Paused=0;
		g_AGAW_EndofGame=0;
		return 0;
	}
	/**
	 * Each flag clears one thing: f_a the player values, f_b the grid, f_c pause, game over and
	 * camera.
	 */
	public static int g_FlushGame(int f_a,int f_b,int f_c)
	{
		if(f_a==1)
		{
			Arrays.fill(g_plr,0.0f);
		}
		if(f_b==1)
		{
			Arrays.fill(g_grid,0.0f);
		}
		if(f_c==1)
		{
			g_AGAW_Paused=0;
			g_AGAW_EndofGame=0;
			g_aimx=0.0f;
			g_aimy=0.0f;
			g_scrx=0.0f;
			g_scry=0.0f;
		}
		return 0;
	}
	/**
	 * Every play frame: the pause icon, pausing, resuming and leaving to the menu.
	 */
	public static int g_InGame()
	{
		// During game over g_GameOver takes the input, so nothing here runs.
		if(g_AGAW_EndofGame>0)
		{
			return 0;
		}
		g_ResetDraw();
		int f_back=g_Button(80,48.0f,48.0f,0);
		if(g_PlayKey(20,-2)!=0.0f)
		{
			f_back=1;
		}
		if(g_AGAW_Paused==1)
		{
			// A half-dark overlay covers the whole screen, then the style is reset so the text
			// does not come out dark too.
			g_SetCol(0.0f,0.0f,0.0f,0.5f);
			g_Rect(0.0f,0.0f,g_jscrw,g_jscrh,0.0f,0.0f);
			g_ResetDraw();
			g_Text(g_jscrw/2,g_jscrh/2,"Paused",1.0f,1.0f,0.0f,0.0f);
			if(g_PlayKey(10,-2)!=0.0f && g_kdis[0]==0)
			{
				g_AGAW_Paused=0;
				g_LockKeys();
				// Held fire must not also start the shot meter.
				g_kdis[10]=1;
			}
			// If fire and back arrive in the same frame, fire resumes play and the lock it sets
			// stops back from leaving.
			if(f_back==1 && g_kdis[0]==0)
			{
				g_LockKeys();
				g_Goto(0,-1);
				g_StopTune();
			}
		}
		else if(f_back==1 && g_kdis[0]==0)
		{
			g_AGAW_Paused=1;
			g_LockKeys();
		}
		// Always runs, so releasing everything clears a lock set in any branch.
		g_Unlock();
		return 0;
	}
	public static int g_EndGame(int f_n)
	{
		// Starts the count only once; later calls leave a running game over alone.
		if(g_AGAW_EndofGame==0)
		{
			g_AGAW_EndofGame=1;
		}
		return 0;
	}
	/**
	 * Every frame while EndofGame is above 0: the total and the course's boards; after about a
	 * second fire or a click goes on to mode 1, where the round is recorded.
	 */
	public static int g_GameOver()
	{
		// Counts frames from 1, so the test below needs about 60 frames of game over.
		g_AGAW_EndofGame+=1;
		g_ResetDraw();
		g_SetCol(0.0f,0.0f,0.0f,0.6f);
		g_Rect(0.0f,0.0f,g_jscrw,g_jscrh,0.0f,0.0f);
		g_ResetDraw();
		g_Text(g_jscrw/2,48.0f,"Game Over",1.0f,1.0f,0.0f,0.0f);
		g_SetSize(0.75f,-37171.0f);
		g_Text(g_jscrw/2,96.0f,"Total : "+String.valueOf((int)g_plr[50]),1.0f,1.0f,0.0f,0.0f);
		if(g_AGAW_OnlineBoard==1)
		{
			// The boards start 266 left and 10 right of the centre; on an 800-wide screen that is
			// 134 and 410.
			g_Draw_Scoreboard(g_jscrw/2-266,140.0f,g_AGAW_GameType,0);
			g_Draw_Scoreboard(g_jscrw/2+10,140.0f,g_AGAW_GameType,1);
		}
		else
		{
			// The board is drawn around x+128, so x-128 puts it on the middle of the screen.
			g_Draw_Scoreboard(g_jscrw/2-128,140.0f,g_AGAW_GameType,0);
		}
		// Fire, or a mouse button held anywhere on the screen, continues.
		if(g_AGAW_EndofGame>60 && g_kdis[0]==0 && (g_PlayKey(10,-2)!=0.0f || g_mdAll==1))
		{
			g_LockKeys();
			g_PlaySFX(99,-1.0f,1.0f,0.0f);
			g_Goto(1,-1);
		}
		g_Unlock();
		return 0;
	}
	/**
	 * A menu line as the screens below use it; returns 1 while the mouse is held on it.
	 */
	static int g_Item(float f_x,float f_y,String f_txt,int f_is)
	{
		// The '> ' prefix marks the highlighted row and widens its hit area.
		int f_w=g_Text(f_x,f_y,(f_is==1?"> ":"")+f_txt,0.0f,1.0f,0.0f,0.0f);
		// Alignment 0 puts the left edge at f_x, so the right edge minus f_x is the width; the box
		// runs 20 pixels above and below the line's centre.
		return g_MouseIn(f_x,f_y-20.0f,f_w-f_x,40.0f);
	}
	/**
	 * The dimmed background of a screen over the menu; MenuPos[47], its slide-in offset, eases
	 * to 0.
	 */
	static int g_Panel(String f_title)
	{
		// Takes three quarters each frame in integers: 40 goes 30, 22, 16, 12, 9, 6, 4, 3, 2, 1,
		// 0, so it always settles at 0.
		g_AGAW_MenuPos[47]=g_AGAW_MenuPos[47]*3/4;
		g_ResetDraw();
		g_SetCol(0.0f,0.0f,0.0f,0.8f);
		g_Rect(0.0f,0.0f,g_jscrw,g_jscrh,0.0f,0.0f);
		g_ResetDraw();
		g_Text(g_jscrw/2,48+g_AGAW_MenuPos[47],f_title,1.0f,1.0f,0.0f,0.0f);
		// Leaves the text at 0.75 scale for the screen's own rows.
		g_SetSize(0.75f,-37171.0f);
		return 0;
	}
	static int g_Leave()
	{
		// OptCred 0 returns to the menu, and the lock stops the leaving press from acting there as
		// well.
		g_AGAW_OptCred=0;
		g_LockKeys();
		g_PlaySFX(99,-1.0f,1.0f,0.0f);
		return 0;
	}
	/**
	 * Sound On/Off, Music On/Off and Back; the choices live in Set[1] and Set[2] (1 is off) and
	 * are saved on leaving.
	 */
	public static int g_Options()
	{
		g_Panel("Options");
		// A setting of 0 means on, so a label reads On when its slot is 0.
		String[] f_items=new String[]{"Sound "+(g_AGAW_Set[1]==0?"On":"Off"),"Music "+(g_AGAW_Set[2]==0?"On":"Off"),"Back"};
		int f_hit=-1;
		for(int f_i=0;f_i<=2;f_i++)
		{
			if(g_Item(0.25f*g_jscrw,g_jscrh/2-48+f_i*48+g_AGAW_MenuPos[47],f_items[f_i],g_AGAW_MenuPos[40]==f_i?1:0)==1)
			{
				f_hit=f_i;
			}
		}
		if(g_kdis[0]==0)
		{
			// Up and down stop at the ends instead of wrapping.
			if(g_PlayKey(0,-2)!=0.0f && g_AGAW_MenuPos[40]>0)
			{
				g_AGAW_MenuPos[40]-=1;
				g_LockKeys();
			}
			if(g_PlayKey(8,-2)!=0.0f && g_AGAW_MenuPos[40]<2)
			{
				g_AGAW_MenuPos[40]+=1;
				g_LockKeys();
			}
			if(g_PlayKey(10,-2)!=0.0f)
			{
				f_hit=g_AGAW_MenuPos[40];
			}
			if(f_hit==0 || f_hit==1)
			{
				g_AGAW_MenuPos[40]=f_hit;
				// Row 0 flips Set[1] and row 1 flips Set[2], each between 0 and 1.
				g_AGAW_Set[1+f_hit]=1-g_AGAW_Set[1+f_hit];
				if(g_AGAW_Set[2]==1)
				{
					g_StopTune();
				}
				g_LockKeys();
				g_PlaySFX(98,-1.0f,1.0f,0.0f);
			}
			// Back, the back key or the second button all save on the way out; this exit is the
			// only save on this screen.
			if(f_hit==2 || g_PlayKey(20,-2)!=0.0f || g_PlayKey(11,-2)!=0.0f)
			{
				g_Leave();
				g_Save();
			}
		}
		g_Unlock();
		return 0;
	}
	public static int g_DefaultCredits()
	{
		g_CreditList.clear();
		// The credited name is the second dot-separated part of the package name.
		g_AddCredit("Made by",bb_agaw.class.getPackageName().split("\\.")[1],"","","");
		return 0;
	}
	public static int g_AddCredit(String f_a,String f_b,String f_c,String f_d,String f_e)
	{
		g_CreditList.add(new String[]{f_a,f_b,f_c,f_d,f_e});
		return 0;
	}
	public static int g_Credits()
	{
		g_Panel("Credits");
		float f_y=112+g_AGAW_MenuPos[47];
		for(String[] f_entry : g_CreditList)
		{
			for(String f_line : f_entry)
			{
				// Empty lines take no space; each entry adds 16 pixels after its lines.
				if(f_line.length()>0)
				{
					g_Text(g_jscrw/2,f_y,f_line,1.0f,1.0f,0.0f,0.0f);
					f_y+=32.0f;
				}
			}
			f_y+=16.0f;
		}
		// Back is always drawn highlighted; fire, the back key or the second button also leave.
		int f_hit=g_Item(0.25f*g_jscrw,g_jscrh-48,"Back",1);
		if(g_kdis[0]==0 && (f_hit==1 || g_PlayKey(10,-2)!=0.0f || g_PlayKey(20,-2)!=0.0f || g_PlayKey(11,-2)!=0.0f))
		{
			g_Leave();
		}
		g_Unlock();
		return 0;
	}
	/**
	 * The letter grid: A-Z and 0-9 in cells 0..35, then space, delete and done, ten to a row.
	 * MenuPos[41] is the highlighted cell.
	 */
	public static int g_EnterName()
	{
		// A null edit marks a fresh opening, so each visit starts with an empty name.
		if(g_NameEdit==null)
		{
			g_NameEdit="";
			g_NameMsg=0;
		}
		g_Panel("Enter Name");
		String f_letters="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		g_Text(g_jscrw/2,112+g_AGAW_MenuPos[47],g_NameEdit+"_",1.0f,1.0f,0.0f,0.0f);
		if(g_NameMsg>0)
		{
			g_NameMsg-=1;
			g_SetCol(255.0f,120.0f,120.0f,-100.0f);
			g_Text(g_jscrw/2,g_jscrh-32,"Please enter a name first",1.0f,1.0f,0.0f,0.0f);
		}
		int f_hit=-1;
		for(int f_c=0;f_c<=38;f_c++)
		{
			// Ten to a row, 64 by 52 apart: cell 37 (Del) sits in column 7, row 3, at width/2+128
			// and height/2+116.
			float f_x=g_jscrw/2-320+f_c%10*64;
			float f_y=g_jscrh/2-40+f_c/10*52+g_AGAW_MenuPos[47];
			g_ResetDraw();
			g_SetCol(40.0f,90.0f,40.0f,1.0f);
			if(g_AGAW_MenuPos[41]==f_c)
			{
				g_SetCol(200.0f,160.0f,40.0f,1.0f);
			}
			g_Rect(f_x,f_y,60.0f,48.0f,0.0f,0.0f);
			g_ResetDraw();
			g_SetSize(0.5f,-37171.0f);
			String f_label=f_c<36?f_letters.substring(f_c,f_c+1):f_c==36?"Space":f_c==37?"Del":"Done";
			g_Text(f_x+30.0f,f_y+24.0f,f_label,1.0f,1.0f,0.0f,0.0f);
			if(g_MouseIn(f_x,f_y,60.0f,48.0f)==1)
			{
				f_hit=f_c;
			}
		}
		if(g_kdis[0]==0)
		{
			// Left and right step 1 and up and down step 10, so right on cell 9 goes to 10, and
			// right held with down moves 11.
			int f_move=(int)(g_PlayKey(4,-2)-g_PlayKey(12,-2)+(g_PlayKey(8,-2)-g_PlayKey(0,-2))*10.0f);
			if(f_move!=0)
			{
				// Clamped to 0..38 with no wrapping.
				g_AGAW_MenuPos[41]=Math.max(0,Math.min(38,g_AGAW_MenuPos[41]+f_move));
				g_LockKeys();
			}
			if(g_PlayKey(10,-2)!=0.0f)
			{
				f_hit=g_AGAW_MenuPos[41];
			}
			if(f_hit>-1)
			{
				g_AGAW_MenuPos[41]=f_hit;
				g_LockKeys();
				g_PlaySFX(98,-1.0f,1.0f,0.0f);
				// Letters and space stop at 12 characters; further presses play the sound but add
				// nothing.
				if(f_hit<=36 && g_NameEdit.length()<12)
				{
					g_NameEdit+=f_hit<36?f_letters.substring(f_hit,f_hit+1):" ";
				}
				if(f_hit==37 && g_NameEdit.length()>0)
				{
					g_NameEdit=g_NameEdit.substring(0,g_NameEdit.length()-1);
				}
				// Done on a name of only spaces shows the message for 120 frames and keeps the
				// screen open.
				if(f_hit==38 && g_NameEdit.trim().length()==0)
				{
					g_NameMsg=120;
				}
				else if(f_hit==38)
				{
					g_Name=g_NameEdit;
					g_NameEdit=null;
					g_Save();
					g_AGAW_ForceSend=1;
					g_Leave();
				}
			}
			else if(g_PlayKey(20,-2)!=0.0f || g_PlayKey(11,-2)!=0.0f)
			{
				// Leaving without Done drops the edit, and g_Name keeps its old value.
				g_NameEdit=null;
				g_Leave();
			}
		}
		g_Unlock();
		return 0;
	}
	//Records
	public static String g_MyName()
	{
		return g_Name;
	}
	/**
	 * Made once at random; g_Save keeps it.
	 */
	public static String g_MyUserID()
	{
		if(g_UserID.length()==0)
		{
			// Nine digits, 100000000 to 999999999.
			g_UserID=String.valueOf(100000000+new Random().nextInt(900000000));
		}
		return g_UserID;
	}
	static String g_Join(int[] f_values)
	{
		StringBuilder f_out=new StringBuilder();
		for(int f_i=0;f_i<f_values.length;f_i++)
		{
			// Comma-separated, with no spaces and no trailing comma.
			f_out.append(f_i>0?",":"").append(f_values[f_i]);
		}
		return f_out.toString();
	}
	static int[] g_Ints(String f_line)
	{
		String[] f_bit=bb_std_lang.split(f_line,",");
		// A line with any count other than 200 is refused, as is any field that is not an int;
		// both reach g_Load as NumberFormatException.
		if(f_bit.length!=200)
		{
			throw new NumberFormatException("expected 200 values");
		}
		int[] f_values=new int[200];
		for(int f_i=0;f_i<200;f_i++)
		{
			f_values[f_i]=Integer.parseInt(f_bit[f_i].trim());
		}
		return f_values;
	}
	/**
	 * Writes the boards, the settings, the name and the id, a line each.
	 */
	public static int g_Save()
	{
		// Calling g_MyUserID here ensures an id exists before the first save. The name screen
		// allows only letters, digits and spaces, so the name never breaks the line format.
		bb_app.g_SaveState(g_Join(g_AGAW_Score)+"\n"+g_Join(g_AGAW_Set)+"\n"+g_MyName()+"\n"+g_MyUserID()+"\n");
		return 0;
	}
	/**
	 * Reads what g_Save wrote; with no save, or one it cannot read, the defaults stand.
	 */
	public static int g_Load()
	{
		int[] f_score=new int[200];
		int[] f_set=new int[200];
		String f_name="Enter Name   ";
		String f_id="";
		// An empty or short save leaves the defaults above in place.
		String[] f_line=bb_std_lang.split(bb_app.g_LoadState(),"\n");
		try
		{
			if(f_line.length>=4)
			{
				// g_Ints runs before the name and id are taken, so an unreadable board line keeps
				// the default name and id too.
				f_score=g_Ints(f_line[0]);
				f_set=g_Ints(f_line[1]);
				f_name=f_line[2];
				f_id=f_line[3];
			}
		}
		catch(NumberFormatException f_e)
		{
			f_score=new int[200];
			f_set=new int[200];
		}
		g_AGAW_Score=f_score;
		g_AGAW_Set=f_set;
		g_Name=f_name;
		g_UserID=f_id;
		// Makes a new id when none was read.
		g_MyUserID();
		return 0;
	}
	/**
	 * Panel 82 with its top left at x,y: the course's five scores (course 0 is the last one
	 * played), local (online 0) or online (1).
	 */
	public static int g_Draw_Scoreboard(float f_x,float f_y,int f_course,int f_online)
	{
		if(f_course==0)
		{
			// Course 0 stands for the course played last.
			f_course=g_AGAW_LastPlay;
		}
		g_ResetDraw();
		g_DrawImg(82,f_x+128.0f,f_y+128.0f,0);
		g_SetSize(0.5f,-37171.0f);
		g_Text(f_x+128.0f,f_y+24.0f,(f_online==1?"Online - Course ":"Course ")+String.valueOf(f_course),1.0f,1.0f,0.0f,0.0f);
		// While an upload is pending, the online board shows only its title and Sending....
		if(f_online==1 && g_AGAW_WebQueue==1)
		{
			g_Text(f_x+128.0f,f_y+128.0f,"Sending...",1.0f,1.0f,0.0f,0.0f);
			return 0;
		}
		for(int f_i=0;f_i<=4;f_i++)
		{
			// Row i of course c is slot c*20+i, so course 3 row 0 is slot 60.
			int f_at=f_course*20+f_i;
			String f_row=String.valueOf(f_i+1)+". "+String.valueOf(g_AGAW_Score[f_at]);
			g_SetCol(255.0f,255.0f,255.0f,-100.0f);
			if(f_online==1)
			{
				f_row=String.valueOf(f_i+1)+". "+g_AGAW_OnName[f_at]+"  "+String.valueOf(g_AGAW_OnScore[f_at]);
			}
			else if(f_course==g_AGAW_LastPlay && f_i==g_AGAW_LastRank)
			{
				// Only the local board highlights the rank just set on the last played course.
				g_SetCol(255.0f,220.0f,0.0f,-100.0f);
			}
			g_Text(f_x+24.0f,f_y+68.0f+f_i*36.0f,f_row,0.0f,1.0f,0.0f,0.0f);
		}
		return 0;
	}
	//Online scores
	/**
	 * Shifts each printable character (32..126) within that range by the keyword's character
	 * and its own position; the scores server undoes it with the same keyword.
	 */
	public static String g_Scramble(String f_s)
	{
		StringBuilder f_out=new StringBuilder();
		for(int f_i=0;f_i<f_s.length();f_i++)
		{
			int f_c=f_s.charAt(f_i);
			if(f_c>=32 && f_c<=126)
			{
				int f_k=g_Keyword.length()>0?g_Keyword.charAt(f_i%g_Keyword.length()):0;
				// With a keyword character of code 75, 'A' (65) at position 0 gives
				// 32+(33+75+0)%95 = 45, a '-'. The output stays within 32..126, and characters
				// outside that range pass through unchanged.
				f_c=32+(f_c-32+f_k+f_i)%95;
			}
			f_out.append((char)f_c);
		}
		return f_out.toString();
	}
	public static String g_Left(String f_s,int f_n)
	{
		// An n at or past the length returns the whole string.
		return f_n>=f_s.length()?f_s:f_s.substring(0,f_n);
	}
	public static String g_Right(String f_s,int f_n)
	{
		return f_n>=f_s.length()?f_s:f_s.substring(f_s.length()-f_n);
	}
	/**
	 * f_s padded on the left with f_c to f_n characters.
	 */
	public static String g_rstr(String f_s,int f_n,String f_c)
	{
		// Prepends until the string is at least f_n long: g_rstr("7",3,"0") is "007", and a string
		// already long enough comes back as it is.
		while(f_s.length()<f_n)
		{
			f_s=f_c+f_s;
		}
		return f_s;
	}
	//Random numbers
	public static int g_SeedRnd(int f_n)
	{
		// A fixed seed repeats the sequence g_Rand draws from.
		bb_random.g_Seed=f_n;
		return 0;
	}
	/**
	 * An int from f_lo to f_hi, both included, from the engine's generator.
	 */
	public static int g_Rand(float f_lo,float f_hi)
	{
		// Draws in [lo, hi+1) and floors, so g_Rand(1,6) gives 1..6; the min keeps the result at
		// f_hi should the draw reach f_hi+1.
		return (int)Math.min(f_hi,Math.floor(bb_random.g_Rnd2(f_lo,f_hi+1.0f)));
	}
}
