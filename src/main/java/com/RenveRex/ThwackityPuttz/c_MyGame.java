/*
 * Runs a small golf game on top of a shared framework of globals in bb_agaw, driven by the
 * lifecycle callbacks OnCreate, OnUpdate, OnRender and OnResume. Each OnUpdate first advances a
 * staged asset loader while g_AGAW_Loader is above zero, then dispatches on g_AGAW_GameMode: 0
 * draws the menus, 11 sets up a round through p_GotoGame, 10 runs p_Game every frame, and 1
 * records the finished score through p_GotoMenu. Per-hole state lives in the float array g_plr and
 * in a 512 by 512 grid of ten floats per cell that p_NewLevel builds. Score uploads go from
 * p_SendScores through p_GetURL, and the HTTP completion callback passes replies starting with
 * "OnlineScores" to p_ManageOnline.
 */
package com.RenveRex.ThwackityPuttz;

class c_MyGame extends c_App implements c_IOnHttpRequestComplete
{
	public final c_MyGame m_MyGame_new()
	{
		super.m_App_new();
		return this;
	}
	/**
	 * The request most recently issued by p_GetURL; each call replaces it, and the completion
	 * callback compares against it to tell its own response from others.
	 */
	c_HttpRequest m_get_req=null;
	/**
	 * Builds a GET request from the URL plus the payload and sends it with this object as the
	 * completion handler. When f_jaySafe is 1, each listed character is first swapped for a
	 * "*!X!*" style token, so "a b" becomes "a*!U!*b". Afterwards WebQueue is 1 and WebReceived is
	 * "N/A" until the callback sets WebQueue to 2 and stores the reply text. Always returns 0.
	 */
	public final int p_GetURL(String f_url,String f_send,int f_jaySafe)
	{
		//Escape special characters
		if(f_jaySafe==1)
		{
			// The tokens contain only '*', '!' and capital letters, none of which is in the list,
			// so later replacements never alter a token written by an earlier one; "&" going first
			// keeps query separators out of the payload.
			f_send=bb_std_lang.replace(f_send,"&","*!A!*");
			f_send=bb_std_lang.replace(f_send,"\\","*!B!*");
			f_send=bb_std_lang.replace(f_send,"'","*!C!*");
			f_send=bb_std_lang.replace(f_send,"`","*!D!*");
			f_send=bb_std_lang.replace(f_send,"\"","*!E!*");
			f_send=bb_std_lang.replace(f_send,"/","*!F!*");
			f_send=bb_std_lang.replace(f_send,">","*!G!*");
			f_send=bb_std_lang.replace(f_send,"#","*!H!*");
			f_send=bb_std_lang.replace(f_send,"^","*!I!*");
			f_send=bb_std_lang.replace(f_send,"{","*!J!*");
			f_send=bb_std_lang.replace(f_send,"}","*!K!*");
			f_send=bb_std_lang.replace(f_send,"<","*!L!*");
			f_send=bb_std_lang.replace(f_send,"|","*!M!*");
			f_send=bb_std_lang.replace(f_send,"%","*!P!*");
			f_send=bb_std_lang.replace(f_send,"?","*!Q!*");
			f_send=bb_std_lang.replace(f_send,"+","*!R!*");
			f_send=bb_std_lang.replace(f_send,"$","*!S!*");
			f_send=bb_std_lang.replace(f_send,",","*!T!*");
			f_send=bb_std_lang.replace(f_send," ","*!U!*");
		}
		//Send request
		this.m_get_req=new c_HttpRequest().m_HttpRequest_new2("GET",f_url+f_send,this);
		this.m_get_req.p_Send();
		bb_agaw.g_AGAW_WebQueue=1;
		bb_agaw.g_AGAW_WebReceived="N/A";
		return 0;
	}
	/**
	 * Uploads the local scoreboards unless name entry is off, a send is already pending (CanSend
	 * not 1) or the player still has the default "Enter Name   " name. CanSend is cleared here and
	 * set back to 1 by the HTTP callback, p_OnResume or the ForceSend path in p_OnUpdate, which
	 * keeps at most one upload started per completion.
	 */
	public final int p_SendScores(int f_special)
	{
		if(bb_agaw.g_AGAW_AllowName==0 || bb_agaw.g_AGAW_CanSend!=1 || bb_agaw.g_MyName().compareTo("Enter Name   ")==0)
		{
			return 0;
		}
		bb_agaw.g_AGAW_CanSend=0;
		//Online Scoreboards
		c_StringStack f_buf=new c_StringStack().m_StringStack_new2();
		f_buf.p_Push4(bb_agaw.g_MyUserID());
		f_buf.p_Push4("{");
		f_buf.p_Push4(bb_agaw.g_MyName());
		f_buf.p_Push4("{");
		f_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4));
		f_buf.p_Push4("{");
		f_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameVersion),4));
		f_buf.p_Push4("{");
		f_buf.p_Push4(bb_agaw.g_Right("0000"+String.valueOf(f_special),4));
		f_buf.p_Push4("{");
		// Only a normal upload (f_special 0) carries scores: two values per level, taken from slot
		// (m+1)*20 and the slot ten above it, which is the top entry and its parallel value on the
		// board p_GotoMenu keeps at GameType*20; with nine levels that is 18 numbers, from slots
		// 20/30 to 180/190.
		if(f_special==0)
		{
			for(int f_m=0;f_m<=bb_agaw.g_AGAW_Levels-1;f_m++)
			{
				f_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(f_m+1)*20]));
				f_buf.p_Push4("{");
				f_buf.p_Push4(String.valueOf(bb_agaw.g_AGAW_Score[(f_m+1)*20+10]));
				f_buf.p_Push4("{");
			}
		}
		f_buf.p_Push4("AGAW{");
		// The joined text is scrambled by g_Scramble first and escaped by p_GetURL second, so the
		// character escaping applies to the scrambled form.
		String f_sendb=f_buf.p_Join("");
		f_sendb=bb_agaw.g_Scramble(f_sendb);
		String f_url="http://scores.example/Scores.php?Game="+bb_agaw.g_Right("0000"+String.valueOf(bb_agaw.g_AGAW_GameNum),4)+"&Score=";
		this.p_GetURL(f_url,f_sendb,1);
		return 0;
	}
	/**
	 * Total for each hole, indexed by hole number 1 to 9 (slot 0 is only cleared); p_Game writes
	 * remaining thwacks plus bonus, or -5 for a missed hole, and sums slots 1 to 9 into g_plr[50]
	 * every frame.
	 */
	int[] m_Gets=new int[10];
	/**
	 * Current hole number; 0 before a round, raised by one in each p_NewLevel call, and the round
	 * ends once it reaches 9.
	 */
	int m_Hole=0;
	@Override
	public final int p_OnCreate()
	{
		// Sets the framework options once at start-up; g_AGAW_Loader = 1 below starts the staged
		// loader that p_OnUpdate runs before any menu appears.
		bb_agaw.g_SetGameNumber(525);
		bb_agaw.g_SetKeyword("KEYWORD_PLACEHOLDER");
		//Allow Name Entry
		bb_agaw.g_AllowName(1);
		//Number of Levels
		bb_agaw.g_AGAW_Levels=9;
		//Show Quit Button
		bb_agaw.g_ShowQuitButton(0);
		//Controls
		bb_agaw.g_SetOUYA(0);
		bb_agaw.g_AllowMouseAnalogue(1);
		bb_agaw.g_MixControls(1);
		bb_agaw.g_SetOUYA(1);
		//Frame Rate
		bb_app.g_SetUpdateRate(60);
		//Screen Background Colour
		bb_agaw.g_SetCLSCol(0,0,0,1.0f);
		bb_agaw.g_ResetDraw();
		//Preloader
		bb_agaw.g_AGAW_Loader=1;
		bb_agaw.g_AGAW_GameMode=0;
		//Load Local Save
		bb_agaw.g_Load();
		//Main Menu Position
		bb_agaw.g_LockKeys();
		// Main menu starts on its root page (MenuPos[0] 1) with level-select entry 0 highlighted;
		// MenuPos[5] starts near screen width and p_MainMenu slides it down by 32 per frame toward
		// 0 while the root page shows.
		bb_agaw.g_AGAW_MenuPos[0]=1;
		bb_agaw.g_AGAW_MenuPos[2]=0;
		bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw-32;
		bb_agaw.g_AGAW_OptCred=0;
		bb_agaw.g_FlushGame(1,1,1);
		//Credits
		bb_agaw.g_DefaultCredits();
		bb_agaw.g_AddCredit("","","","","");
		//Joysticks
		for(int f_n=0;f_n<=9;f_n++)
		{
			bb_agaw.g_Joy_Disable[f_n]=0;
		}
		// The start-up upload passes through the same gate as any other; ForceSend is cleared
		// afterwards so p_OnUpdate does not immediately start a second one.
		p_SendScores(0);
		bb_agaw.g_AGAW_ForceSend=0;
		return 0;
	}
	@Override
	public final int p_OnResume()
	{
		// Re-enables uploads after the app resumes, even if a request was pending when it was
		// suspended.
		bb_agaw.g_AGAW_CanSend=1;
		return 0;
	}
	@Override
	public final int p_OnRender()
	{
		bb_agaw.g_RenderWorld();
		return 0;
	}
	/**
	 * Called once per frame while Loader is above zero; each frame performs the step keyed by the
	 * current Loader value and then adds one, so assets load one per frame and values with no
	 * branch (3, 4, 6 to 29, 59, 60) just give the animation time. At 61 the last branch sets
	 * Loader to 0, the increment is skipped, and p_OnUpdate switches to the menus on the next
	 * frame.
	 */
	public final int p_LoadScreen()
	{
		if(bb_agaw.g_AGAW_Loader==1)
		{
			bb_agaw.g_SetSet(100,1);
			//Font
			bb_agaw.g_LoadFont(99,"bandwidth");
			//SFX Loader
			bb_agaw.g_LoadSFX(96,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==2)
		{
			//Logo Entry
			bb_agaw.g_LoadImg(95,"AGAWLogo",32,32,1024);
			//SFX Loader
			bb_agaw.g_LoadSFX(96,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==5)
		{
			bb_agaw.g_PlaySFX(96,-1.0f,1.0f,0.0f);
		}
		else if(bb_agaw.g_AGAW_Loader==30)
		{
			//Logo Entry
			bb_agaw.g_LoadImg(96,"AGAWLogo",1024,1024,1);
			//SFX Loader
			bb_agaw.g_LoadSFX(98,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==31)
		{
			//Particles Colour
			bb_agaw.g_LoadImg(70,"part-shapefull",32,32,16);
			bb_agaw.g_LoadSFX(99,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==32)
		{
			//Particles Shape
			bb_agaw.g_LoadImg(71,"parts_shape",32,32,16);
			bb_agaw.g_LoadSFX(95,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==33)
		{
			//Particles Smoke
			bb_agaw.g_LoadImg(72,"parts_smoke",32,32,16);
		}
		else if(bb_agaw.g_AGAW_Loader==34)
		{
			//Particles Cluster
			bb_agaw.g_LoadImg(73,"parts_cluster",32,32,16);
		}
		else if(bb_agaw.g_AGAW_Loader==35)
		{
			//Particles Stars
			bb_agaw.g_LoadImg(74,"parts_stars",32,32,16);
		}
		else if(bb_agaw.g_AGAW_Loader==36)
		{
			//Buttons
			bb_agaw.g_LoadImg(80,"Buttons",64,64,16);
		}
		else if(bb_agaw.g_AGAW_Loader==37)
		{
			//Icons
			bb_agaw.g_LoadImg(90,"icons",128,128,16);
		}
		else if(bb_agaw.g_AGAW_Loader==38)
		{
			//Circle Pattern
			bb_agaw.g_LoadImg(91,"circle",256,256,4);
		}
		else if(bb_agaw.g_AGAW_Loader==39)
		{
			//Menu Logo
			bb_agaw.g_LoadImg(69,"logo",1024,512,1);
		}
		else if(bb_agaw.g_AGAW_Loader==40)
		{
			bb_agaw.g_LoadImg(68,"menu",1024,1024,4);
		}
		else if(bb_agaw.g_AGAW_Loader==41)
		{
			bb_agaw.g_LoadImg(81,"options",68,68,49);
		}
		else if(bb_agaw.g_AGAW_Loader==42)
		{
			bb_agaw.g_LoadImg(82,"scoreboard",256,256,1);
		}
		else if(bb_agaw.g_AGAW_Loader==43)
		{
			bb_agaw.g_LoadImg(1,"gfx",36,36,49);
		}
		else if(bb_agaw.g_AGAW_Loader==44)
		{
			bb_agaw.g_LoadImg(2,"chr",36,36,49);
		}
		else if(bb_agaw.g_AGAW_Loader==45)
		{
			bb_agaw.g_LoadImg(3,"gfx2",36,36,49);
		}
		else if(bb_agaw.g_AGAW_Loader==46)
		{
			bb_agaw.g_LoadImg(4,"gfx3",36,36,49);
		}
		else if(bb_agaw.g_AGAW_Loader==47)
		{
			bb_agaw.g_LoadImg(11,"score",256,64,4);
		}
		else if(bb_agaw.g_AGAW_Loader==48)
		{
			bb_agaw.g_LoadImg(12,"aball",64,64,1);
		}
		else if(bb_agaw.g_AGAW_Loader==49)
		{
			bb_agaw.g_LoadSFX(1,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==50)
		{
			bb_agaw.g_LoadSFX(2,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==51)
		{
			bb_agaw.g_LoadSFX(3,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==52)
		{
			bb_agaw.g_LoadSFX(4,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==53)
		{
			bb_agaw.g_LoadSFX(5,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==54)
		{
			bb_agaw.g_LoadSFX(10,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==55)
		{
			bb_agaw.g_LoadSFX(11,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==56)
		{
			bb_agaw.g_LoadSFX(12,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==57)
		{
			bb_agaw.g_LoadSFX(13,-1);
		}
		else if(bb_agaw.g_AGAW_Loader==58)
		{
			bb_agaw.g_LoadSFX(6,-1);
		}
		else if(bb_agaw.g_AGAW_Loader>60)
		{
			bb_agaw.g_AGAW_Loader=0;
		}
		if(bb_agaw.g_AGAW_Loader>0)
		{
			bb_agaw.g_AGAW_Loader+=1;
			// Holds the main-menu bar at -64 throughout loading so p_MainMenu animates it in from
			// the same start every time.
			bb_agaw.g_AGAW_MenuPos[10]=-64;
		}
		//Background
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetCol(180,160,120,(-100));
		bb_agaw.g_Rect(-128.0f,-128.0f,bb_agaw.g_jscrw+256,bb_agaw.g_jscrh+256,0.0f,0.0f);
		bb_agaw.g_ResetDraw();
		// 239.85 is 15 × 15.99, so with tiles spaced 15.99 px the tile at column and row 15 lands
		// on the screen centre.
		float f_cx=bb_agaw.g_jscrw/2-239.85f;
		float f_cy=bb_agaw.g_jscrh/2-239.85f;
		if(bb_agaw.g_AGAW_Loader>2)
		{
			bb_agaw.g_SetSize(0.50f,(-37171.0f));
			for(int f_x=0;f_x<=31;f_x++)
			{
				for(int f_y=0;f_y<=31;f_y++)
				{
					// Drop-in height for each of the 32×32 logo tiles: u = 30 − (y − 0.3x)/4 −
					// Loader, clamped at 0 and then squared ×5. At Loader 3 tile (0,0) gets u 27
					// and sits 3645 px above its place; it settles once Loader reaches 30, while
					// tile (0,31) settles at Loader 22.25, so lower rows land first. Frame y*32+x
					// picks the matching piece of the 1024-frame image loaded in stage 2.
					float f_u=30-(f_y-f_x*0.30f)/4.0f-bb_agaw.g_AGAW_Loader;
					if(f_u<0.0f)
					{
						f_u=0.0f;
					}
					f_u=5.0f*f_u*f_u;
					bb_agaw.g_DrawImg(95,f_cx+f_x*15.99f,f_cy+f_y*15.99f-f_u,f_y*32+f_x);
				}
			}
		}
		bb_agaw.g_ResetDraw();
		// The count argument to g_rstr cycles 1,2,3,4 with Loader, so the dots either side of
		// "Loading" change every frame and repeat every four frames.
		String f_ftxt=bb_agaw.g_rstr("",(bb_agaw.g_AGAW_Loader%4)+1,".")+"Loading"+bb_agaw.g_rstr("",(bb_agaw.g_AGAW_Loader%4)+1,".");
		bb_agaw.g_Text(bb_agaw.g_jscrw/2,bb_agaw.g_jscrh-64,f_ftxt,1.0f,1.0f,0.0f,0.0f);
		return 0;
	}
	/**
	 * Draws one menu line, prefixed with "> " when f_is is 1, and returns g_MouseIn over the
	 * text's area. g_Text's return value is used as the right edge, hence width f_w − f_dx; the
	 * box is f_gap − 8 tall and centred on f_dy, so a gap of 48 gives a 40-px box starting 20 px
	 * above the line.
	 */
	public final int p_TBut(float f_dx,float f_dy,String f_txt,int f_is,int f_gap)
	{
		int f_w=0;
		if(f_is==0)
		{
			f_w=bb_agaw.g_Text(f_dx,f_dy,f_txt,0.0f,1.0f,0.0f,0.0f);
		}
		if(f_is==1)
		{
			f_w=bb_agaw.g_Text(f_dx,f_dy,"> "+f_txt,0.0f,1.0f,0.0f,0.0f);
		}
		return bb_agaw.g_MouseIn(f_dx,f_dy-(f_gap-8)/2,f_w-f_dx,f_gap-8);
	}
	/**
	 * Level selector: shows three consecutive entries centred on the highlight MenuPos[2],
	 * wrapping around the list, and returns the 1-based number of the confirmed entry or −1. It
	 * also writes the list length into AGAW_Levels and MenuPos[12]. Clicking a non-highlighted row
	 * only moves the highlight; clicking the highlighted row or pressing key 10 confirms it.
	 */
	public final int p_Menu_Basic(String[] f_menuSelections)
	{
		int f_butp;
		bb_agaw.g_AGAW_Levels=bb_std_lang.length(f_menuSelections);
		f_butp=-1;
		// MenuPos[5] grows by 32 per frame while this page shows; p_MainMenu clamps it to screen
		// width and derives the slide of its background triangles from it.
		bb_agaw.g_AGAW_MenuPos[5]=(int)(bb_agaw.g_AGAW_MenuPos[5]+32.0f);
		bb_agaw.g_ResetDraw();
		bb_agaw.g_AGAW_MenuPos[12]=bb_std_lang.length(f_menuSelections);
		int f_gap=52;
		int f_y=bb_agaw.g_jscrh-140;
		for(int f_m=-1;f_m<=1;f_m++)
		{
			// Java's % keeps the sign of the dividend, so with the highlight on 0 and f_m −1 the
			// result is −1 and the correction below turns it into 8 for a nine-entry list.
			int f_n=(bb_agaw.g_AGAW_MenuPos[2]+f_m)%bb_std_lang.length(f_menuSelections);
			if(f_n<0)
			{
				f_n=f_n+bb_std_lang.length(f_menuSelections);
			}
			int f_b=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,f_menuSelections[f_n],bb_agaw.g_AGAW_MenuPos[2]==f_n?1:0,f_gap);
			// Key 10 acts as a click on the highlighted row, but only while kdis[0] is clear.
			if(bb_agaw.g_AGAW_MenuPos[2]==f_n && bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_kdis[0]==0)
			{
				f_b=1;
			}
			f_y+=f_gap;
			// kdis[0] is the debounce latch: each accepted action calls g_LockKeys, and nothing
			// responds again until the check at the end clears it once mouse and all menu keys are
			// released.
			if(f_b==1 && bb_agaw.g_AGAW_MenuPos[2]!=f_n && bb_agaw.g_kdis[0]==0)
			{
				bb_agaw.g_AGAW_MenuPos[2]=f_n;
				bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
				bb_agaw.g_LockKeys();
			}
			if(f_b==1 && bb_agaw.g_AGAW_MenuPos[2]==f_n && bb_agaw.g_kdis[0]==0)
			{
				f_butp=f_n+1;
				bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
				bb_agaw.g_LockKeys();
			}
		}
		// Keys 0 and 8 step the highlight up and down; the range checks that follow wrap it, so
		// stepping up from 0 goes to the last entry.
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_AGAW_MenuPos[2]=bb_agaw.g_AGAW_MenuPos[2]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_AGAW_MenuPos[2]<0)
		{
			bb_agaw.g_AGAW_MenuPos[2]=bb_std_lang.length(f_menuSelections)-1;
		}
		if(bb_agaw.g_AGAW_MenuPos[2]>bb_std_lang.length(f_menuSelections)-1)
		{
			bb_agaw.g_AGAW_MenuPos[2]=0;
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_Alpha(0.75f);
		// The back icon at the top left, or keys 11, 12 or 20, returns to the root menu by setting
		// MenuPos[0] to 1.
		if(bb_agaw.g_Button(90,64.0f,64.0f,11)!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_AGAW_MenuPos[0]=1;
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(11,-2)!=0.0f || bb_agaw.g_PlayKey(12,-2)!=0.0f || bb_agaw.g_PlayKey(20,-2)!=0.0f)
		{
			if(bb_agaw.g_kdis[0]==0)
			{
				bb_agaw.g_LockKeys();
				bb_agaw.g_AGAW_MenuPos[0]=1;
				bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			}
		}
		// Only clears the latch when the mouse is up and every key this page reads is released, so
		// one held press cannot trigger two actions.
		if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f && bb_agaw.g_PlayKey(12,-2)==0.0f && bb_agaw.g_PlayKey(20,-2)==0.0f)
		{
			bb_agaw.g_kdis[0]=0;
		}
		return f_butp;
	}
	/**
	 * Root menu used when name entry is off: Start Game, Options, Credits and, if HasQuit is 1,
	 * Quit, with MenuPos[1] as the highlight and f_t as the last valid index. Start opens the
	 * level selector (MenuPos[0] 2), Options sets OptCred 1 and Credits OptCred 2, which
	 * p_OnUpdate shows instead of the menu.
	 */
	public final int p_Menu_A()
	{
		bb_agaw.g_ResetDraw();
		int f_b5=0;
		int f_t=2;
		int f_gap=48;
		int f_y=bb_agaw.g_jscrh-192;
		// The list is anchored to the bottom: three rows of 48 px from jscrh − 144 end exactly at
		// jscrh, and with Quit four rows start at jscrh − 192.
		if(bb_agaw.g_HasQuit==0)
		{
			f_y=bb_agaw.g_jscrh-144;
		}
		int f_b1=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Start Game",bb_agaw.g_AGAW_MenuPos[1]==0?1:0,f_gap);
		f_y+=f_gap;
		int f_b2=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Options",bb_agaw.g_AGAW_MenuPos[1]==1?1:0,f_gap);
		f_y+=f_gap;
		int f_b3=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Credits",bb_agaw.g_AGAW_MenuPos[1]==2?1:0,f_gap);
		f_y+=f_gap;
		if(bb_agaw.g_HasQuit==1)
		{
			f_t=3;
			f_b5=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Quit",bb_agaw.g_AGAW_MenuPos[1]==3?1:0,f_gap);
			f_y+=f_gap;
		}
		// A click on a row that is not highlighted only moves the highlight and clears that click,
		// so activation needs a second click on the same row.
		if(f_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0)
		{
			f_b1=0;
			bb_agaw.g_AGAW_MenuPos[1]=0;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0)
		{
			f_b2=0;
			bb_agaw.g_AGAW_MenuPos[1]=1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0)
		{
			f_b3=0;
			bb_agaw.g_AGAW_MenuPos[1]=2;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b5!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0)
		{
			f_b5=0;
			bb_agaw.g_AGAW_MenuPos[1]=3;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<f_t && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		// Key 10 marks the highlighted row as pressed here; the action itself still waits for the
		// kdis[0] check below.
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0)
		{
			f_b1=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1)
		{
			f_b2=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2)
		{
			f_b3=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3)
		{
			f_b5=1;
		}
		if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f)
		{
			bb_agaw.g_kdis[0]=0;
		}
		if(f_b1!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_MenuPos[0]=2;
			bb_agaw.g_AGAW_MenuPos[3]=1;
		}
		if(f_b2!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=1;
			bb_agaw.g_AGAW_MenuPos[47]=128;
		}
		if(f_b3!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=2;
		}
		if(f_b5!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_std_lang.error("");
		}
		return 0;
	}
	/**
	 * Root menu used when name entry is on; same flow as p_Menu_A with an extra "Name - " row in
	 * second place, so Options, Credits and Quit move to indices 2, 3 and 4. Rows are 40 px apart,
	 * so four rows start at jscrh − 160 and five at jscrh − 200.
	 */
	public final int p_Menu_A_Plus()
	{
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(0.75f,(-37171.0f));
		int f_b5=0;
		int f_t=3;
		int f_gap=40;
		int f_y=bb_agaw.g_jscrh-200;
		if(bb_agaw.g_HasQuit==0)
		{
			f_y=bb_agaw.g_jscrh-160;
		}
		int f_b1=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Start Game",bb_agaw.g_AGAW_MenuPos[1]==0?1:0,f_gap);
		f_y+=f_gap;
		int f_b2=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Name - "+bb_agaw.g_MyName(),bb_agaw.g_AGAW_MenuPos[1]==1?1:0,f_gap);
		f_y+=f_gap;
		int f_b3=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Options",bb_agaw.g_AGAW_MenuPos[1]==2?1:0,f_gap);
		f_y+=f_gap;
		int f_b4=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Credits",bb_agaw.g_AGAW_MenuPos[1]==3?1:0,f_gap);
		f_y+=f_gap;
		if(bb_agaw.g_HasQuit==1)
		{
			f_t=4;
			f_b5=p_TBut(0.25f*bb_agaw.g_jscrw,f_y,"Quit",bb_agaw.g_AGAW_MenuPos[1]==4?1:0,f_gap);
			f_y+=f_gap;
		}
		if(f_b1!=0 && bb_agaw.g_AGAW_MenuPos[1]!=0 && bb_agaw.g_kdis[0]==0)
		{
			f_b1=0;
			bb_agaw.g_AGAW_MenuPos[1]=0;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b2!=0 && bb_agaw.g_AGAW_MenuPos[1]!=1 && bb_agaw.g_kdis[0]==0)
		{
			f_b2=0;
			bb_agaw.g_AGAW_MenuPos[1]=1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b3!=0 && bb_agaw.g_AGAW_MenuPos[1]!=2 && bb_agaw.g_kdis[0]==0)
		{
			f_b3=0;
			bb_agaw.g_AGAW_MenuPos[1]=2;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b4!=0 && bb_agaw.g_AGAW_MenuPos[1]!=3 && bb_agaw.g_kdis[0]==0)
		{
			f_b4=0;
			bb_agaw.g_AGAW_MenuPos[1]=3;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(f_b5!=0 && bb_agaw.g_AGAW_MenuPos[1]!=4 && bb_agaw.g_kdis[0]==0)
		{
			f_b5=0;
			bb_agaw.g_AGAW_MenuPos[1]=4;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(0,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]>0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]-1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(8,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]<f_t && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_AGAW_MenuPos[1]=bb_agaw.g_AGAW_MenuPos[1]+1;
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(98,-1.0f,1.0f,0.0f);
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==0)
		{
			f_b1=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==1)
		{
			f_b2=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==2)
		{
			f_b3=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==3)
		{
			f_b4=1;
		}
		if(bb_agaw.g_PlayKey(10,-2)!=0.0f && bb_agaw.g_AGAW_MenuPos[1]==4)
		{
			f_b5=1;
		}
		if(bb_agaw.g_mdAll==0 && bb_agaw.g_PlayKey(0,-2)==0.0f && bb_agaw.g_PlayKey(8,-2)==0.0f && bb_agaw.g_PlayKey(10,-2)==0.0f && bb_agaw.g_PlayKey(11,-2)==0.0f)
		{
			bb_agaw.g_kdis[0]=0;
		}
		//With Name Entry
		if(f_b1!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_MenuPos[0]=2;
			bb_agaw.g_AGAW_MenuPos[3]=1;
		}
		// Choosing the name row sets OptCred 3, which makes p_OnUpdate run g_EnterName instead of
		// the menu; MenuPos[47] is set to 0 here and to 128 for Options.
		if(f_b2!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=3;
			bb_agaw.g_AGAW_MenuPos[47]=0;
		}
		if(f_b3!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=1;
			bb_agaw.g_AGAW_MenuPos[47]=128;
		}
		if(f_b4!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_agaw.g_AGAW_OptCred=2;
		}
		if(f_b5!=0 && bb_agaw.g_kdis[0]==0)
		{
			bb_agaw.g_LockKeys();
			bb_agaw.g_PlaySFX(99,-1.0f,1.0f,0.0f);
			bb_std_lang.error("");
		}
		return 0;
	}
	/**
	 * Draws the menu screen each frame: background, the sliding triangles, either the level
	 * selector or a root menu depending on MenuPos[0], then logo, icon and scoreboard. A level
	 * confirmed in the selector leaves the menu through g_Goto(11, level).
	 */
	public final int p_MainMenu()
	{
		bb_agaw.g_SetCLSCol(80,140,80,1.0f);
		if(bb_agaw.g_mdAll==0)
		{
			bb_agaw.g_kdis[9]=0;
		}
		//set position/size of main menu
		int f_barWide=bb_agaw.g_AGAW_MenuPos[10];
		// The bar value MenuPos[10] rises 4 per frame to 140; from its reset value of −64 that
		// takes 51 frames, and the slide-in offsets below are computed from the value read before
		// this step.
		if(bb_agaw.g_AGAW_MenuPos[10]<140)
		{
			bb_agaw.g_AGAW_MenuPos[10]=bb_agaw.g_AGAW_MenuPos[10]+4;
		}
		if(bb_agaw.g_AGAW_MenuPos[10]>140)
		{
			bb_agaw.g_AGAW_MenuPos[10]=140;
		}
		//Background
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(0.85f,(-37171.0f));
		// Background drop: f_far = 140 − bar, floored at 0, times 8 px; at bar −64 the image sits
		// 1632 px higher and reaches its place when the bar hits 140. The logo uses the same rule
		// against 100, so it arrives 10 frames earlier.
		float f_far=-(f_barWide-140);
		if(f_far<0)
		{
			f_far=0;
		}
		bb_agaw.g_DrawImg(68,bb_agaw.g_jscrw/2,bb_agaw.g_jscrh/2-f_far*8.0f,0);
		f_far=-(f_barWide-100);
		if(f_far<0)
		{
			f_far=0;
		}
		bb_agaw.g_ResetDraw();
		//Menu - A
		int f_t=-1;
		if(bb_agaw.g_AGAW_MenuPos[0]==2)
		{
			f_t=p_Menu_Basic(new String[]{"1. Eagle Pastures","2. Pelican Fairway","3. Autumn Rough","4. Winter Green","5. The Greenway","6. Hazy Fields","7. Fairway Browns","8. Snowy Peaks","9. Birdie Hazard"});
		}
		// f_t is −1 unless the selector was shown and an entry confirmed; 11 is the mode
		// p_OnUpdate dispatches to p_GotoGame.
		if(f_t>-1)
		{
			bb_agaw.g_Goto(11,f_t);
			bb_agaw.g_GuessControlMethod();
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetRot(45.0f);
		bb_agaw.g_SetCol(100.0f,100.0f,0.0f,0.75f);
		// Both triangles are offset by twice MenuPos[5] in opposite directions, so they slide
		// apart as the level selector opens and close as the root menu returns.
		int f_x=(int)-(bb_agaw.g_AGAW_MenuPos[5]*2.0f);
		bb_agaw.g_Triangle(f_x-124,-128.0f,bb_agaw.g_jscrw+132+f_x,bb_agaw.g_jscrh+128,f_x-124.0f,bb_agaw.g_jscrh+128.0f);
		bb_agaw.g_SetCol(100.0f,50.0f,0.0f,-100.0f);
		bb_agaw.g_Triangle(-128.0f-f_x,-128.0f,bb_agaw.g_jscrw+132-f_x,-128.0f,bb_agaw.g_jscrw+132-f_x,bb_agaw.g_jscrh+128);
		bb_agaw.g_ResetDraw();
		if(bb_agaw.g_AGAW_MenuPos[0]==1)
		{
			if(bb_agaw.g_AGAW_AllowName==0)
			{
				p_Menu_A();
			}
			if(bb_agaw.g_AGAW_AllowName==1)
			{
				p_Menu_A_Plus();
			}
			// While the root menu shows, MenuPos[5] drops by 32 per frame; the clamps keep it
			// between 0 and screen width.
			bb_agaw.g_AGAW_MenuPos[5]=(int)(bb_agaw.g_AGAW_MenuPos[5]-32.0f);
		}
		if(bb_agaw.g_AGAW_MenuPos[5]<0)
		{
			bb_agaw.g_AGAW_MenuPos[5]=0;
		}
		if(bb_agaw.g_AGAW_MenuPos[5]>bb_agaw.g_jscrw)
		{
			bb_agaw.g_AGAW_MenuPos[5]=bb_agaw.g_jscrw;
		}
		bb_agaw.g_ResetDraw();
		if(bb_agaw.g_AGAW_Orientation==0)
		{
			bb_agaw.g_SetSize(0.40f,(-37171.0f));
			bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,128-f_far*8.0f,0);
		}
		if(bb_agaw.g_AGAW_Orientation==1)
		{
			bb_agaw.g_SetSize(0.35f,(-37171.0f));
			bb_agaw.g_DrawImg(69,bb_agaw.g_jscrw/2,160-f_far*8.0f,0);
		}
		bb_agaw.g_SetSize(1.0f,(-37171.0f));
		bb_agaw.g_DrawImg(90,bb_agaw.g_jscrw-64.0f,48.0f,10);
		bb_agaw.g_Draw_Scoreboard(f_x+64.0f+bb_agaw.g_jscrw*3.0f,bb_agaw.g_jscrh-190,0,0);
		return 0;
	}
	/**
	 * Runs once when a game ends: returns to the menu, stops the tune and inserts the final total
	 * g_plr[50] into the top-five board of the course just played, slots GameType*20 to +4,
	 * highest first, with g_plr[52] kept alongside at +10 to +14. Slots +5 to +9 hold the last
	 * five totals, newest at +5. The board is uploaded on games 1, 6, 11 and so on, or on any new
	 * best, then saved.
	 */
	public final int p_GotoMenu()
	{
		bb_agaw.g_Goto(0,-1);
		bb_agaw.g_StopTune();
		bb_agaw.g_LockKeys();
		//Online Scoreboards
		bb_agaw.g_AGAW_LastRank=-1;
		bb_agaw.g_AGAW_LastPlay=bb_agaw.g_AGAW_GameType;
		int f_board=bb_agaw.g_AGAW_GameType*20;
		int f_placed=-1;
		// Takes the first slot whose score is strictly lower, so a tie ranks below the existing
		// entry; with board 50,40,30,20,10 and total 35, f_placed is 2 and the board becomes
		// 50,40,35,30,20.
		for(int f_t=0;f_t<=4;f_t++)
		{
			if(f_placed==-1 && bb_agaw.g_AGAW_Score[f_board+f_t]<bb_agaw.g_plr[50])
			{
				f_placed=f_t;
			}
		}
		bb_agaw.g_AGAW_LastRank=f_placed;
		if(f_placed>-1)
		{
			// Shifts from the bottom upward so each entry is copied before it is overwritten; the
			// old fifth entry drops off.
			for(int f_t2=4;f_t2>=f_placed+1;f_t2--)
			{
				bb_agaw.g_AGAW_Score[f_board+f_t2]=bb_agaw.g_AGAW_Score[(f_t2-1)+f_board];
				bb_agaw.g_AGAW_Score[f_board+f_t2+10]=bb_agaw.g_AGAW_Score[(f_t2-1)+f_board+10];
			}
			bb_agaw.g_AGAW_Score[f_board+f_placed]=(int)bb_agaw.g_plr[50];
			bb_agaw.g_AGAW_Score[f_board+f_placed+10]=(int)bb_agaw.g_plr[52];
		}
		// Moves the recent-score log down one place (+8 into +9 through +5 into +6) before the new
		// total goes into +5.
		for(int f_t3=4;f_t3>=1;f_t3--)
		{
			bb_agaw.g_AGAW_Score[f_board+5+f_t3]=bb_agaw.g_AGAW_Score[f_board+4+f_t3];
		}
		bb_agaw.g_AGAW_Score[f_board+5]=(int)bb_agaw.g_plr[50];//Add score to log
		bb_agaw.g_AGAW_Set[5]=bb_agaw.g_AGAW_Set[5]+1;//Number of games played
		if(bb_agaw.g_AGAW_Set[5]%5==1 || f_placed==0)
		{
			p_SendScores(0);
		}
		bb_agaw.g_Save();
		return 0;
	}
	/**
	 * Writes layer f_m of cell (x,y); the grid is 512×512 cells of ten floats at
	 * (y*512+x)*10+layer. Writes outside 2..509 on either axis are ignored, so a two-cell border
	 * stays blank.
	 */
	public final int p_Put(int f_x,int f_y,int f_n,int f_m)
	{
		if(f_x>1 && f_y>1 && f_x<510 && f_y<510)
		{
			bb_agaw.g_grid[(f_y*512+f_x)*10+f_m]=f_n;
		}
		return 0;
	}
	/**
	 * Reads layer f_m of a cell as an int, giving 0 for any cell outside 2..509, so neighbour
	 * checks at the border read as empty.
	 */
	public final int p_is(int f_x,int f_y,int f_m)
	{
		if(f_x>1 && f_y>1 && f_x<510 && f_y<510)
		{
			return (int)bb_agaw.g_grid[(f_y*512+f_x)*10+f_m];
		}
		return 0;
	}
	/**
	 * Builds the next hole: advances m_Hole, reseeds from GameType*1234 + hole so a given course
	 * and hole start from the same seed, clears g_plr[0..99] and the whole grid, then carves the
	 * course into layer 0, where 1 is fairway, 3 green, 2 an edge ring and 21 to 49 scenery on
	 * empty ground.
	 */
	public final int p_NewLevel()
	{
		int f_pp;
		m_Hole+=1;
		bb_agaw.g_SeedRnd(bb_agaw.g_AGAW_GameType*1234+m_Hole);
		for(int f_n=0;f_n<=99;f_n++)
		{
			bb_agaw.g_plr[f_n]=0.0f;
		}
		// Positions are in grid cells; ball, hole marker and golfer all start inside 200..300,
		// with the golfer two cells up and left of the ball.
		bb_agaw.g_plr[1]=bb_agaw.g_Rand(200.0f,300.0f);//Ball start position
		bb_agaw.g_plr[2]=bb_agaw.g_Rand(200.0f,300.0f);//Ball start position
		bb_agaw.g_plr[11]=bb_agaw.g_plr[1];//Hole position
		bb_agaw.g_plr[12]=bb_agaw.g_plr[2];//Hole position
		bb_agaw.g_plr[21]=bb_agaw.g_plr[1]-2.0f;//Golfer position
		bb_agaw.g_plr[22]=bb_agaw.g_plr[2]-2.0f;//Golfer position
		for(int f_x=0;f_x<=511;f_x++)
		{
			for(int f_y=0;f_y<=511;f_y++)
			{
				for(int f_n2=0;f_n2<=9;f_n2++)
				{
					bb_agaw.g_grid[(f_y*512+f_x)*10+f_n2]=0.0f;
				}
			}
		}
		// Number of carved segments is f_size + 1; holes 1 and 2 are fixed at two and three
		// segments, later holes draw from 1 to 3.
		int f_size=bb_agaw.g_Rand(1.0f,3.0f);
		if(m_Hole==1)
		{
			f_size=1;
		}
		if(m_Hole==2)
		{
			f_size=2;
		}
		float f_ang=bb_agaw.g_Rand(0.0f,360.0f);
		for(int f_n3=0;f_n3<=f_size;f_n3++)
		{
			// Each segment stamps a disc of radius w + h (6 to 12 cells) at five points while the
			// walker in plr[11],[12] turns by f_turn degrees and moves f_f cells per point; the
			// scan box of ±4w, ±4h always contains the disc. The last segment paints 3 instead of
			// 1, so the green forms where the walker ends.
			int f_w=bb_agaw.g_Rand(3.0f,6.0f);
			int f_h=bb_agaw.g_Rand(3.0f,6.0f);
			int f_s=1;
			if(f_n3==f_size)
			{
				f_s=3;
			}
			int f_cir=bb_agaw.g_Rand(1.0f,1.0f);
			if(f_cir==0)
			{
				for(int f_x2=(int)(bb_agaw.g_plr[11]-f_w);f_x2<=bb_agaw.g_plr[11]+f_w;f_x2++)
				{
					for(int f_y2=(int)(bb_agaw.g_plr[12]-f_h);f_y2<=bb_agaw.g_plr[12]+f_h;f_y2++)
					{
						p_Put(f_x2,f_y2,1,0);
					}
				}
			}
			if(f_cir==1)
			{
				float f_turn=bb_random.g_Rnd2(6.0f,16.0f);
				if(bb_random.g_Rnd2(0.0f,2.0f)<1.0f)
				{
					f_turn=-f_turn;
				}
				int f_f=bb_agaw.g_Rand(1.0f,6.0f);
				if(f_n3==f_size)
				{
					f_f=bb_agaw.g_Rand(1.0f,3.0f);
				}
				for(int f_m=0;f_m<=4;f_m++)
				{
					f_ang+=f_turn;
					bb_agaw.g_plr[11]=bb_agaw.g_plr[11]+(float)Math.sin(bb_std_lang.D2R*f_ang)*f_f;
					bb_agaw.g_plr[12]=bb_agaw.g_plr[12]-(float)Math.cos(bb_std_lang.D2R*f_ang)*f_f;
					for(int f_x3=(int)(bb_agaw.g_plr[11]-f_w*4.0f);f_x3<=bb_agaw.g_plr[11]+f_w*4.0f;f_x3++)
					{
						for(int f_y3=(int)(bb_agaw.g_plr[12]-f_h*4.0f);f_y3<=bb_agaw.g_plr[12]+f_h*4.0f;f_y3++)
						{
							float f_dx=bb_agaw.g_plr[11]-f_x3;
							float f_dy=bb_agaw.g_plr[12]-f_y3;
							if((float)Math.sqrt(f_dx*f_dx+f_dy*f_dy)<f_w+f_h)
							{
								p_Put(f_x3,f_y3,f_s,0);
							}
						}
					}
				}
			}
			// Between segments the walker turns by 6 to 16 degrees either way and travels 32 to 58
			// half-cell steps, 16 to 29 cells, before the next segment starts.
			if(f_n3<f_size)
			{
				float f_turn2=bb_random.g_Rnd2(6.0f,16.0f);
				if(bb_random.g_Rnd2(0.0f,2.0f)<1.0f)
				{
					f_turn2=-f_turn2;
				}
				f_ang+=f_turn2;
				float f_dist2=bb_agaw.g_Rand(32.0f,58.0f);
				f_h=bb_agaw.g_Rand(1.0f,4.0f);
				for(int f_f2=0;f_f2<=f_dist2;f_f2++)
				{
					bb_agaw.g_plr[11]=bb_agaw.g_plr[11]+(float)Math.sin(bb_std_lang.D2R*f_ang)*0.5f;
					bb_agaw.g_plr[12]=bb_agaw.g_plr[12]-(float)Math.cos(bb_std_lang.D2R*f_ang)*0.5f;
					for(int f_w2=-f_h;f_w2<=f_h;f_w2++)
					{
					}
				}
			}
		}
		//grid clean up
		for(int f_x4=0;f_x4<=510;f_x4++)
		{
			for(int f_y4=0;f_y4<=510;f_y4++)
			{
				int f_s2=p_is(f_x4,f_y4,0);
				if(f_s2==0)
				{
					for(int f_xx=-1;f_xx<=1;f_xx++)
					{
						for(int f_yy=-1;f_yy<=1;f_yy++)
						{
							int f_u=p_is(f_x4+f_xx,f_y4+f_yy,0);
							if(f_u==1 || f_u==3)
							{
								f_s2=2;
							}
						}
					}
				}
				p_Put(f_x4,f_y4,f_s2,1);
			}
		}
		//Copy the edged layer back and scatter scenery on empty tiles
		for(int f_x5=0;f_x5<=510;f_x5++)
		{
			for(int f_y5=0;f_y5<=510;f_y5++)
			{
				bb_agaw.g_grid[(f_y5*512+f_x5)*10]=bb_agaw.g_grid[(f_y5*512+f_x5)*10+1];
				if(bb_agaw.g_grid[(f_y5*512+f_x5)*10]==0.0f && bb_random.g_Rnd2(0.0f,10.0f)<2.0f)
				{
					bb_agaw.g_grid[(f_y5*512+f_x5)*10]=bb_agaw.g_Rand(21.0f,49.0f);
				}
			}
		}
		// The flag ends within three cells of where the walker stopped inside the green.
		bb_agaw.g_plr[11]=bb_agaw.g_plr[11]+bb_random.g_Rnd2(-3.0f,3.0f);//Hole position
		bb_agaw.g_plr[12]=bb_agaw.g_plr[12]+bb_random.g_Rnd2(-3.0f,3.0f);//Hole position
		// Each cell is 20 px on screen; plr[8],[9] hold the ball in pixels and the camera target
		// and position are centred on it so the hole opens without a scroll.
		float f_fz=20.0f;
		bb_agaw.g_plr[8]=bb_agaw.g_plr[1]*f_fz;
		bb_agaw.g_plr[9]=bb_agaw.g_plr[2]*f_fz;
		bb_agaw.g_aimx=bb_agaw.g_plr[8]-bb_agaw.g_jscrw/2;
		bb_agaw.g_aimy=bb_agaw.g_plr[9]-bb_agaw.g_jscrh/2;
		bb_agaw.g_scrx=bb_agaw.g_aimx;
		bb_agaw.g_scry=bb_agaw.g_aimy;
		bb_agaw.g_plr[47]=1.0f;
		// From hole 2 on, three pickups go on random fairway cells with an empty layer 5; the
		// first is type 1 and the others type 2. Candidates within 30 cells of the ball are
		// rejected for the first 1000 tries, within 15 for the first 2500 and within 5 always,
		// which relaxes the rule if space is short. A rejected candidate is moved to column 0,
		// which the Put-based painting never marks as fairway, so the loop retries.
		if(m_Hole>1)
		{
			for(int f_n5=1;f_n5<=3;f_n5++)
			{
				int f_t2=0;
				do
				{
					int f_x6=bb_agaw.g_Rand(10.0f,490.0f);
					int f_y6=bb_agaw.g_Rand(10.0f,490.0f);
					if(bb_math.g_Abs2(bb_agaw.g_plr[1]-f_x6)<30.0f && bb_math.g_Abs2(bb_agaw.g_plr[2]-f_y6)<30.0f && f_t2<1000)
					{
						f_x6=0;
					}
					if(bb_math.g_Abs2(bb_agaw.g_plr[1]-f_x6)<15.0f && bb_math.g_Abs2(bb_agaw.g_plr[2]-f_y6)<15.0f && f_t2<2500)
					{
						f_x6=0;
					}
					if(bb_math.g_Abs2(bb_agaw.g_plr[1]-f_x6)<5.0f && bb_math.g_Abs2(bb_agaw.g_plr[2]-f_y6)<5.0f)
					{
						f_x6=0;
					}
					f_pp=(f_y6*512+f_x6)*10;
					f_t2+=1;
				}while(!(bb_agaw.g_grid[f_pp]==1.0f && bb_agaw.g_grid[f_pp+5]==0.0f));
				bb_agaw.g_grid[f_pp+5]=f_n5;
				bb_agaw.g_grid[f_pp+7]=0.0f;
				if(f_n5>1)
				{
					bb_agaw.g_grid[f_pp+5]=2.0f;
				}
			}
		}
		// Each hole starts with nine strokes; plr[54] counts strokes taken.
		bb_agaw.g_plr[51]=9.0f;//Thwacks remaining
		bb_agaw.g_plr[54]=0.0f;//Shots taken
		return 0;
	}
	/**
	 * One frame of play: draws the tiled background and the visible cells row by row with pickups,
	 * ball and golfer, samples the surface under the ball, moves the golfer or aims and charges a
	 * shot, advances the ball, detects the hole or running out of strokes, plays the end-of-hole
	 * sequence and draws the score column. After 180 frames of that sequence it calls p_NewLevel,
	 * or g_EndGame after hole 9.
	 */
	public final int p_Game()
	{
		bb_agaw.g_SetCLSCol(0,0,0,1.0f);
		int f_style=1;
		// Tile set image by course: GameType%4 of 3 uses image 4, of 0 uses image 3, otherwise
		// image 1.
		if(bb_agaw.g_AGAW_GameType%4==3)
		{
			f_style=4;
		}
		if(bb_agaw.g_AGAW_GameType%4==0)
		{
			f_style=3;
		}
		//World Background
		float f_fz=20.0f;
		// f_fzs = 20/32 = 0.625 is the sprite scale, worked out before f_fz is lowered to 19.9 for
		// the cell spacing used in the rest of this method.
		float f_fzs=f_fz/32.0f;
		f_fz=f_fz-0.10f;
		bb_agaw.g_ResetDraw();
		for(int f_x=0;f_x<=2;f_x++)
		{
			for(int f_y=0;f_y<=2;f_y++)
			{
				// Three by three background tiles of 1023 px, wrapped with a period of 3069 into
				// −1536..1536; with scrx 2000 tile 0 gives −2000, which wraps to 1069.
				float f_dx=(f_x*1023-bb_agaw.g_scrx)%3069.0f;
				float f_dy=(f_y*1023-bb_agaw.g_scry)%3069.0f;
				if(f_dx<-1536.0f)
				{
					f_dx=f_dx+3069.0f;
				}
				if(f_dy<-1536.0f)
				{
					f_dy=f_dy+3069.0f;
				}
				if(f_dx>1536.0f)
				{
					f_dx=f_dx-3069.0f;
				}
				if(f_dy>1536.0f)
				{
					f_dy=f_dy-3069.0f;
				}
				bb_agaw.g_DrawImg(68,f_dx,f_dy,f_style-1);
			}
		}
		bb_agaw.g_SetScrollSpeed(32.0f,(-3717.0f));
		bb_agaw.g_ResetDraw();
		//Define Direction Facing
		int f_d=(int)(bb_agaw.g_plr[25]/90.0f%4.0f);
		if(f_d<0)
		{
			f_d+=4;
		}
		int f_s=(int)(bb_agaw.g_plr[27]%4.0f);
		if(f_s<0)
		{
			f_s+=4;
		}
		//Man Walks
		if(bb_agaw.g_plr[31]>30.0f)
		{
			bb_agaw.g_plr[31]=0.0f;
		}
		if(bb_agaw.g_plr[31]<0.0f)
		{
			bb_agaw.g_plr[31]=0.0f;
		}
		if(bb_agaw.g_plr[31]>0.0f)
		{
			f_s=4;
			bb_agaw.g_plr[31]=bb_agaw.g_plr[31]-1.0f;
		}
		//Hit
		if(bb_agaw.g_plr[37]>0.0f)
		{
			bb_agaw.g_plr[37]=bb_agaw.g_plr[37]-1.0f;
			f_s=6;
			if(bb_agaw.g_plr[37]<8.0f)
			{
				f_s=5;
			}
			if(bb_agaw.g_plr[37]<1.0f)
			{
				bb_agaw.g_plr[37]=0.0f;
			}
		}
		//Out of Play Stance
		if(bb_agaw.g_plr[67]>0.0f && bb_agaw.g_plr[54]<90.0f)
		{
			f_d=(int)(bb_agaw.g_plr[67]/8.0f%4.0f);
			f_s=6;
			bb_agaw.g_plr[29]=bb_agaw.g_plr[29]-bb_math.g_Abs2((float)Math.sin(bb_agaw.g_plr[67]*5.0f*bb_std_lang.D2R))*8.0f;
		}
		//In the Hole
		if(bb_agaw.g_plr[54]>90.0f)
		{
			f_d=2;
			f_s=4;
		}
		//Control Wand
		bb_agaw.g_plr[101]=bb_agaw.g_plr[21];
		bb_agaw.g_plr[102]=bb_agaw.g_plr[22];
		if(bb_agaw.g_plr[38]>0.0f)
		{
			bb_agaw.g_plr[101]=bb_agaw.g_plr[1];
			bb_agaw.g_plr[102]=bb_agaw.g_plr[2];
		}
		//Display Sprites
		bb_agaw.g_plr[101]=(bb_agaw.g_scrx+(bb_agaw.g_jscrw/2-32))/f_fz;
		bb_agaw.g_plr[102]=(bb_agaw.g_scry+bb_agaw.g_jscrh/2)/f_fz;
		bb_agaw.g_plr[41]=0.0f;//Top Surface
		bb_agaw.g_plr[43]=0.0f;//Surface Friction
		// Only cells within 25 of the camera-centre cell are drawn; rows go top to bottom and the
		// ball and golfer are drawn when the row reaches theirs, so nearer rows overlap farther
		// ones.
		int f_mm=25;
		bb_agaw.g_SetSize(f_fzs,(-37171.0f));
		for(int f_y2=(int)(bb_agaw.g_plr[102]-f_mm);f_y2<=bb_agaw.g_plr[102]+f_mm;f_y2++)
		{
			for(int f_x2=(int)(bb_agaw.g_plr[101]-f_mm);f_x2<=bb_agaw.g_plr[101]+f_mm;f_x2++)
			{
				if(f_x2>-1 && f_y2>-1 && f_x2<512 && f_y2<512)
				{
					int f_pp=(f_y2*512+f_x2)*10;
					float f_dx2=f_x2*f_fz-bb_agaw.g_scrx;
					float f_dy2=f_y2*f_fz-bb_agaw.g_scry;
					int f_s2;
					// Collected pickups (layer 5 of 11 or 12) stay still for 30 frames, then
					// alternate frames every 15 and rise 4 px per frame, and are cleared once they
					// pass 256 px above the screen top; the offset is added back afterwards so the
					// tile below draws in place.
					if(bb_agaw.g_grid[f_pp+5]>10.0f)
					{
						f_s2=13;//Render Bonus Objects
						if(bb_agaw.g_grid[f_pp+5]==11.0f)
						{
							f_s2=17;
						}
						bb_agaw.g_grid[f_pp+6]=bb_agaw.g_grid[f_pp+6]+1.0f;
						if(bb_agaw.g_grid[f_pp+6]>30.0f)
						{
							f_s2=(int)(f_s2+bb_agaw.g_grid[f_pp+6]/15.0f%2.0f+1.0f);
							f_dy2=f_dy2-(bb_agaw.g_grid[f_pp+6]-30.0f)*4.0f;
						}
						bb_agaw.g_AGAW_DrawStyle[4]=2.0f*f_fzs;
						bb_agaw.g_AGAW_DrawStyle[5]=2.0f*f_fzs;
						bb_agaw.g_DrawImg(f_style,f_dx2,f_dy2-1.50f*f_fz,f_s2);
						bb_agaw.g_AGAW_DrawStyle[4]=1.0f*f_fzs;
						bb_agaw.g_AGAW_DrawStyle[5]=1.0f*f_fzs;
						if(f_dy2<-256.0f)
						{
							bb_agaw.g_grid[f_pp+5]=0.0f;//Remove
						}
						if(bb_agaw.g_grid[f_pp+6]>30.0f)
						{
							f_dy2=f_dy2+(bb_agaw.g_grid[f_pp+6]-30.0f)*4.0f;
						}
					}
					if(bb_agaw.g_grid[f_pp+5]==2.0f)
					{
						bb_agaw.g_AGAW_DrawStyle[0]=1.0f;
						bb_agaw.g_AGAW_DrawStyle[4]=2.0f*f_fzs;
						bb_agaw.g_AGAW_DrawStyle[5]=2.0f*f_fzs;
						// About one frame in 40 picks a new value for layer 7, which selects
						// between the two pickup frames so they flicker at random.
						if(bb_random.g_Rnd2(0.0f,40.0f)<1.0f)
						{
							bb_agaw.g_grid[f_pp+7]=bb_agaw.g_Rand(0.0f,1.0f);
						}
						f_s2=(int)(12.0f+bb_agaw.g_grid[f_pp+7]);
						bb_agaw.g_DrawImg(f_style,f_dx2,f_dy2-1.50f*f_fz,f_s2);
						bb_agaw.g_AGAW_DrawStyle[4]=1.0f*f_fzs;
						bb_agaw.g_AGAW_DrawStyle[5]=1.0f*f_fzs;
						// Collected when the ball is within 0.85 cells across, 1.5 cells down and
						// under height 16. The ball's heading is set from its offset to the pickup,
						// in world pixels as the check below measures it, and the bonus is +3 for
						// type 2 and +5 for type 1.
						if(bb_math.g_Abs2(bb_agaw.g_plr[8]-(bb_agaw.g_scrx+f_dx2))<0.85f*f_fz && bb_math.g_Abs2(bb_agaw.g_plr[9]-(f_dy2-1.0f*f_fz+bb_agaw.g_scry))<1.5f*f_fz && bb_agaw.g_plr[7]<16.0f)
						{
							bb_agaw.g_plr[3]=(float)(Math.atan2(bb_agaw.g_scrx+f_dx2-bb_agaw.g_plr[8],f_dy2-1.0f*f_fz+bb_agaw.g_scry-bb_agaw.g_plr[9])*bb_std_lang.R2D);
							bb_agaw.g_plr[76]=1.0f;//Yeeh Effect
							bb_agaw.g_plr[77]=1.0f;
							bb_agaw.g_grid[f_pp+5]=12.0f;
							bb_agaw.g_grid[f_pp+6]=0.0f;
							bb_agaw.g_plr[58]=bb_agaw.g_plr[58]+3.0f;//Bonus Score
							bb_agaw.g_PlaySFX(bb_agaw.g_Rand(1.0f,3.0f),-1.0f,1.0f,0.0f);
						}
					}
					// Type 1 pickup: same rules as type 2 but shows frames 16 and 17, turns into
					// 11 when collected and shows banner frame 2.
					if(bb_agaw.g_grid[f_pp+5]==1.0f)
					{
						bb_agaw.g_AGAW_DrawStyle[0]=1.0f;
						bb_agaw.g_AGAW_DrawStyle[4]=2.0f*f_fzs;
						bb_agaw.g_AGAW_DrawStyle[5]=2.0f*f_fzs;
						if(bb_random.g_Rnd2(0.0f,40.0f)<1.0f)
						{
							bb_agaw.g_grid[f_pp+7]=bb_agaw.g_Rand(0.0f,1.0f);
						}
						f_s2=(int)(16.0f+bb_agaw.g_grid[f_pp+7]);
						bb_agaw.g_DrawImg(f_style,f_dx2,f_dy2-1.50f*f_fz,f_s2);
						bb_agaw.g_AGAW_DrawStyle[4]=1.0f*f_fzs;
						bb_agaw.g_AGAW_DrawStyle[5]=1.0f*f_fzs;
						if(bb_math.g_Abs2(bb_agaw.g_plr[8]-(bb_agaw.g_scrx+f_dx2))<0.85f*f_fz && bb_math.g_Abs2(bb_agaw.g_plr[9]-(f_dy2-1.0f*f_fz+bb_agaw.g_scry))<1.5f*f_fz && bb_agaw.g_plr[7]<16.0f)
						{
							bb_agaw.g_plr[3]=(float)(Math.atan2(bb_agaw.g_scrx+f_dx2-bb_agaw.g_plr[8],f_dy2-1.0f*f_fz+bb_agaw.g_scry-bb_agaw.g_plr[9])*bb_std_lang.R2D);
							bb_agaw.g_plr[76]=2.0f;//Yeeh Effect
							bb_agaw.g_plr[77]=1.0f;
							bb_agaw.g_grid[f_pp+5]=11.0f;
							bb_agaw.g_grid[f_pp+6]=0.0f;
							bb_agaw.g_plr[58]=bb_agaw.g_plr[58]+5.0f;//Bonus Score
							bb_agaw.g_PlaySFX(bb_agaw.g_Rand(1.0f,3.0f),-1.0f,1.0f,0.0f);
						}
					}
					// The first cell within one cell of the ball sets the surface plr[41] and
					// friction plr[43] for this frame, but only while the ball speed is 0 or 0.2:
					// off course 0.30, fairway 0.045, edge 0.065, green 0.025. Both were zeroed
					// before the loop, and scenery cells leave them at 0.
					float f_range=1.0f*f_fz;
					if(bb_math.g_Abs2(f_dx2-(bb_agaw.g_plr[8]-bb_agaw.g_scrx))<f_range && bb_math.g_Abs2(f_dy2-(bb_agaw.g_plr[9]-bb_agaw.g_scry))<f_range && (bb_agaw.g_plr[4]==0.0f || bb_agaw.g_plr[4]==0.2f) && bb_agaw.g_plr[43]==0.0f)
					{
						if(bb_agaw.g_grid[f_pp]==0.0f)
						{
							bb_agaw.g_plr[43]=0.30f;
							bb_agaw.g_plr[41]=0.0f;
						}
						if(bb_agaw.g_grid[f_pp]==1.0f)
						{
							bb_agaw.g_plr[43]=0.045f;
							bb_agaw.g_plr[41]=1.0f;
						}
						if(bb_agaw.g_grid[f_pp]==2.0f)
						{
							bb_agaw.g_plr[43]=0.065f;
							bb_agaw.g_plr[41]=2.0f;
						}
						if(bb_agaw.g_grid[f_pp]==3.0f)
						{
							bb_agaw.g_plr[43]=0.025f;
							bb_agaw.g_plr[41]=3.0f;
						}
					}
					// Ground tiles use frame value − 1; scenery (above 20) is drawn four times the
					// scale and two cells higher, with the scale restored afterwards.
					if(bb_agaw.g_grid[f_pp]>0.0f)
					{
						bb_agaw.g_AGAW_DrawStyle[0]=0.8f;
						if(bb_agaw.g_grid[f_pp]==2.0f)
						{
							bb_agaw.g_AGAW_DrawStyle[0]=0.40f;
						}
						if(bb_agaw.g_grid[f_pp]==3.0f)
						{
							bb_agaw.g_AGAW_DrawStyle[0]=0.8f;
						}
						if(bb_agaw.g_grid[f_pp]>20.0f)
						{
							f_dy2-=2.0f*f_fz;
							bb_agaw.g_AGAW_DrawStyle[4]=4.0f*f_fzs;
							bb_agaw.g_AGAW_DrawStyle[5]=4.0f*f_fzs;
						}
						bb_agaw.g_DrawImg(f_style,f_dx2,f_dy2,(int)(bb_agaw.g_grid[f_pp]-1.0f));
						if(bb_agaw.g_grid[f_pp]>20.0f)
						{
							bb_agaw.g_AGAW_DrawStyle[4]=1.0f*f_fzs;
							bb_agaw.g_AGAW_DrawStyle[5]=1.0f*f_fzs;
						}
					}
				}
			}
			if(bb_math.g_Abs2(f_y2-bb_agaw.g_plr[2])<1.0f && (bb_agaw.g_plr[67]==0.0f || bb_agaw.g_plr[54]>90.0f))
			{
				//Ball and its shadow
				bb_agaw.g_AGAW_DrawStyle[4]=2.0f*f_fzs;
				bb_agaw.g_AGAW_DrawStyle[5]=2.0f*f_fzs;
				bb_agaw.g_AGAW_DrawStyle[0]=0.25f;
				bb_agaw.g_DrawImg(f_style,bb_agaw.g_plr[8]+bb_agaw.g_plr[7]-bb_agaw.g_scrx,bb_agaw.g_plr[9]+bb_agaw.g_plr[7]-bb_agaw.g_scry-8.0f,4);//Shadow
				bb_agaw.g_AGAW_DrawStyle[0]=1.0f;
				bb_agaw.g_DrawImg(f_style,bb_agaw.g_plr[8]-bb_agaw.g_scrx,bb_agaw.g_plr[9]-bb_agaw.g_scry-8.0f,3);
				bb_agaw.g_AGAW_DrawStyle[4]=1.0f*f_fzs;
				bb_agaw.g_AGAW_DrawStyle[5]=1.0f*f_fzs;
			}
			if(bb_math.g_Abs2(f_y2-bb_agaw.g_plr[22])<1.0f)
			{
				bb_agaw.g_AGAW_DrawStyle[0]=1.0f;
				bb_agaw.g_AGAW_DrawStyle[4]=2.0f*f_fzs;
				bb_agaw.g_AGAW_DrawStyle[5]=2.0f*f_fzs;
				bb_agaw.g_DrawImg(2,bb_agaw.g_plr[28]-bb_agaw.g_scrx,bb_agaw.g_plr[29]-bb_agaw.g_scry-8.0f,f_d*7+f_s);//Man
				bb_agaw.g_AGAW_DrawStyle[0]=0.5f;
				bb_agaw.g_DrawImg(2,bb_agaw.g_plr[28]-bb_agaw.g_scrx,bb_agaw.g_plr[29]-bb_agaw.g_scry-8.0f,f_d*7+f_s);
				bb_agaw.g_AGAW_DrawStyle[4]=1.0f*f_fzs;
				bb_agaw.g_AGAW_DrawStyle[5]=1.0f*f_fzs;
			}
		}
		if(bb_agaw.g_plr[47]<1.0f)
		{
			bb_agaw.g_plr[47]=1.0f;
		}
		// Ball height from speed plr[4] and launch span plr[47]: a shot sets plr[47] to half the
		// launch speed, so at speed 10 the angle starts at −60°, giving height 27.7 after the sign
		// flip, and drops to 0 when speed falls to 5. Friction is applied only while grounded, and
		// plr[42] 1 keeps green putts on the ground.
		bb_agaw.g_plr[7]=(float)Math.sin((bb_agaw.g_plr[47]-bb_agaw.g_plr[4])*60.0f/bb_agaw.g_plr[47]*bb_std_lang.D2R)*32.0f;//Ball height
		if(bb_agaw.g_plr[7]>0.0f || bb_agaw.g_plr[42]==1.0f)
		{
			bb_agaw.g_plr[7]=0.0f;//On the ground
			bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-bb_agaw.g_plr[43];//Slow by Friction
		}
		bb_agaw.g_plr[7]=-bb_agaw.g_plr[7];
		if(bb_agaw.g_plr[7]<0.0f)
		{
			bb_agaw.g_plr[7]=0.0f;
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_plr[8]=bb_agaw.g_plr[1]*f_fz;
		bb_agaw.g_plr[9]=bb_agaw.g_plr[2]*f_fz;
		bb_agaw.g_plr[28]=bb_agaw.g_plr[21]*f_fz;
		bb_agaw.g_plr[29]=bb_agaw.g_plr[22]*f_fz;
		bb_agaw.g_Alpha(0.50f);
		bb_agaw.g_Alpha(1.0f);
		int f_zoned=0;
		float f_dx=bb_agaw.g_plr[21]-bb_agaw.g_plr[1];
		float f_dy=bb_agaw.g_plr[22]-bb_agaw.g_plr[2];
		// The golfer is beside the ball when the squared distance is under 6 × 0.625 = 3.75, about
		// 1.94 cells.
		if(f_dx*f_dx+f_dy*f_dy<6.0f*f_fzs)
		{
			f_zoned=1;
		}
		f_dx=bb_agaw.g_ControlX(-1,0);
		f_dy=bb_agaw.g_ControlY(-1,0);
		if(bb_agaw.g_plr[67]>0.0f)
		{
			f_dx=0.0f;
			f_dy=0.0f;
		}
		bb_agaw.g_plr[27]=bb_agaw.g_plr[27]+(bb_math.g_Abs2(f_dx)+bb_math.g_Abs2(f_dy))*0.25f;//Joy
		if(bb_math.g_Abs2(f_dx)+bb_math.g_Abs2(f_dy)<0.25f)
		{
			bb_agaw.g_plr[27]=0.0f;//Joy
		}
		// Away from the ball the golfer walks 0.15 cells per unit of stick input, turns to face
		// the input once it exceeds 0.25 and the camera follows him.
		if(f_zoned==0)
		{
			bb_agaw.g_plr[21]=bb_agaw.g_plr[21]+0.150f*f_dx;
			bb_agaw.g_plr[22]=bb_agaw.g_plr[22]+0.150f*f_dy;
			bb_agaw.g_plr[23]=bb_agaw.g_ControlX(-1,0);
			bb_agaw.g_plr[24]=bb_agaw.g_ControlY(-1,0);
			bb_agaw.g_plr[26]=(float)(Math.atan2(-bb_agaw.g_plr[23],bb_agaw.g_plr[24])*bb_std_lang.R2D);
			if(bb_math.g_Abs2(bb_agaw.g_plr[23])>0.25f || bb_math.g_Abs2(bb_agaw.g_plr[24])>0.25f)
			{
				bb_agaw.g_plr[25]=bb_agaw.g_plr[26]+180.0f;
			}
			bb_agaw.g_aimx=bb_agaw.g_plr[28]-(bb_agaw.g_jscrw/2-32);
			bb_agaw.g_aimy=bb_agaw.g_plr[29]-bb_agaw.g_jscrh/2;
		}
		// Beside the ball, input nudges the golfer around it at 0.025; the shot angle plr[5] comes
		// from the golfer-to-ball vector and the camera leads 64 px along the shot direction.
		if(f_zoned==1)
		{
			bb_agaw.g_plr[21]=bb_agaw.g_plr[21]+0.025f*f_dx;
			bb_agaw.g_plr[22]=bb_agaw.g_plr[22]+0.025f*f_dy;
			f_dx=bb_agaw.g_plr[21]-bb_agaw.g_plr[1];
			f_dy=bb_agaw.g_plr[22]-(bb_agaw.g_plr[2]-0.25f*1.0f);
			bb_agaw.g_plr[25]=(float)(Math.atan2(-f_dx,f_dy)*bb_std_lang.R2D)+45.0f;
			bb_agaw.g_plr[5]=bb_agaw.g_plr[25]-90.0f;
			bb_agaw.g_aimx=bb_agaw.g_plr[8]-(bb_agaw.g_jscrw/2-32)+(float)Math.sin(bb_std_lang.D2R*(bb_agaw.g_plr[25]+45.0f))*64.0f;
			bb_agaw.g_aimy=bb_agaw.g_plr[9]-bb_agaw.g_jscrh/2-(float)Math.cos(bb_std_lang.D2R*(bb_agaw.g_plr[25]+45.0f))*64.0f;
			//Draw Shot Power Arc
			f_dx=bb_agaw.g_plr[8]-bb_agaw.g_scrx;
			f_dy=bb_agaw.g_plr[9]-bb_agaw.g_scry-6.0f;
			bb_agaw.g_ResetDraw();
			int f_tt=22;
			if(bb_agaw.g_plr[41]==3.0f)
			{
				f_tt=8;
			}
			// Aim preview of 23 dots, 9 on the green. The cos(n*8°) term runs from +1 at n 0 to
			// about −1 at n 22, so the dots rise and then fall; the forward step is 4, 8 or 6 px
			// for off course, fairway and edge, and the green gets a straight line.
			for(int f_n6=0;f_n6<=f_tt;f_n6++)
			{
				f_dx+=(float)Math.sin(bb_std_lang.D2R*(bb_agaw.g_plr[5]+45.0f))*8.0f;
				if(bb_agaw.g_plr[41]==0.0f)
				{
					f_dy=f_dy-(float)Math.cos(bb_std_lang.D2R*(bb_agaw.g_plr[5]+45.0f))*4.0f-(float)Math.cos(bb_std_lang.D2R*(f_n6*8))*2.5f;
				}
				if(bb_agaw.g_plr[41]==1.0f)
				{
					f_dy=f_dy-(float)Math.cos(bb_std_lang.D2R*(bb_agaw.g_plr[5]+45.0f))*8.0f-(float)Math.cos(bb_std_lang.D2R*(f_n6*8))*2.5f;
				}
				if(bb_agaw.g_plr[41]==2.0f)
				{
					f_dy=f_dy-(float)Math.cos(bb_std_lang.D2R*(bb_agaw.g_plr[5]+45.0f))*6.0f-(float)Math.cos(bb_std_lang.D2R*(f_n6*8))*2.5f;
				}
				if(bb_agaw.g_plr[41]==3.0f)
				{
					f_dy-=(float)Math.cos(bb_std_lang.D2R*(bb_agaw.g_plr[5]+45.0f))*8.0f;
				}
				bb_agaw.g_SetCol(0.0f,0.0f,0.0f,0.5f);
				bb_agaw.g_Oval(f_dx,f_dy,7.0f,7.0f,1.0f,1.0f);
				bb_agaw.g_SetCol(100.0f,180.0f,250.0f,0.75f);
				bb_agaw.g_Oval(f_dx,f_dy,5.0f,5.0f,1.0f,1.0f);
			}
			//Change Shot Power
			int f_b=0;
			// Key 10 or a touch in the top-right 64-px corner. The first press starts the power
			// cycle and latches kdis[10], so the same press cannot also fire; the latch clears
			// when the button is released.
			if(bb_agaw.g_PlayKey(10,-2)!=0.0f)
			{
				f_b=1;
			}
			if(bb_agaw.g_mdAll>0 && bb_agaw.g_mx>bb_agaw.g_jscrw-64 && bb_agaw.g_my<64)
			{
				f_b=1;
			}
			if(f_b==0)
			{
				bb_agaw.g_kdis[10]=0;
			}
			if(f_b!=0 && bb_agaw.g_plr[35]==0.0f && bb_agaw.g_kdis[10]==0)
			{
				bb_agaw.g_plr[35]=1.0f;
				bb_agaw.g_kdis[10]=1;
				bb_agaw.g_plr[36]=0.0f;//Power for Shot
			}
			// Power cycles 0 to 60 at 1.5 per frame, 40 frames a cycle, and is drawn as the bar's
			// fill height.
			bb_agaw.g_plr[36]=(bb_agaw.g_plr[36]+1.5f)%60.0f;
			//Draw Power Bar
			f_dx=bb_agaw.g_plr[28]-bb_agaw.g_scrx-40.0f;
			f_dy=bb_agaw.g_plr[29]-bb_agaw.g_scry-32.0f;
			if(bb_agaw.g_plr[28]>bb_agaw.g_plr[8])
			{
				f_dx=bb_agaw.g_plr[28]-bb_agaw.g_scrx+32.0f;
			}
			bb_agaw.g_SetCol(255.0f,255.0f,255.0f,1.0f);
			bb_agaw.g_Rect(f_dx,f_dy,8.0f,64.0f,0.0f,0.0f);
			bb_agaw.g_SetCol(0.0f,0.0f,0.0f,1.0f);
			bb_agaw.g_Rect(1.0f+f_dx,1.0f+f_dy,6.0f,62.0f,0.0f,0.0f);
			if(bb_agaw.g_plr[35]==1.0f)
			{
				bb_agaw.g_SetCol(100.0f,255.0f,100.0f,1.0f);
				if(bb_agaw.g_plr[41]==1.0f)
				{
					bb_agaw.g_SetCol(50.0f,150.0f,255.0f,1.0f);
				}
				bb_agaw.g_Rect(1.5f+f_dx,62.0f+f_dy-bb_agaw.g_plr[36],7.0f,bb_agaw.g_plr[36],0.0f,0.0f);
			}
			//Shoot Ball
			if(f_b!=0 && bb_agaw.g_plr[35]==1.0f && bb_agaw.g_kdis[10]==0 && bb_agaw.g_plr[67]==0.0f)
			{
				bb_agaw.g_plr[35]=0.0f;
				bb_agaw.g_kdis[10]=1;
				bb_agaw.g_plr[3]=bb_agaw.g_plr[5]+45.0f;
				bb_agaw.g_plr[4]=4.0f+bb_agaw.g_plr[36]*0.25f;
				bb_agaw.g_plr[47]=bb_agaw.g_plr[4]/2.0f;
				bb_agaw.g_plr[42]=0.0f;//Flat Bounce
				bb_agaw.g_plr[37]=30.0f;//Animation on Strike
				bb_agaw.g_plr[54]=bb_agaw.g_plr[54]+1.0f;//Count the Shots Needed
				bb_agaw.g_plr[51]=bb_agaw.g_plr[51]-1.0f;//Thwacks remaining
				f_s=4;
				if(bb_agaw.g_plr[41]==0.0f)
				{
					bb_agaw.g_plr[4]=bb_agaw.g_plr[4]/1.75f;
				}
				if(bb_agaw.g_plr[41]==2.0f)
				{
					bb_agaw.g_plr[4]=bb_agaw.g_plr[4]/1.2f;
				}
				if(bb_agaw.g_plr[41]==3.0f)
				{
					bb_agaw.g_plr[47]=1.0f;
					bb_agaw.g_plr[4]=bb_agaw.g_plr[4]/2.5f;
					bb_agaw.g_plr[42]=1.0f;
					f_s=6;
				}
				bb_agaw.g_PlaySFX(f_s,-1.0f,1.0f,0.0f);
			}
		}
		// Heading 0 is straight up; the ball moves speed × 0.05 cells per frame and loses 0.1
		// speed per frame on top of ground friction. plr[38] keeps the camera on the ball for 30
		// frames after it stops.
		if(bb_agaw.g_plr[4]>0.0f && bb_agaw.g_plr[67]==0.0f)
		{
			bb_agaw.g_plr[1]=bb_agaw.g_plr[1]+(float)Math.sin(bb_agaw.g_plr[3]*bb_std_lang.D2R)*(bb_agaw.g_plr[4]*0.05f);
			bb_agaw.g_plr[2]=bb_agaw.g_plr[2]-(float)Math.cos(bb_agaw.g_plr[3]*bb_std_lang.D2R)*(bb_agaw.g_plr[4]*0.05f);
			bb_agaw.g_plr[4]=bb_agaw.g_plr[4]-0.10f;
			bb_agaw.g_plr[38]=30.0f;//Time before Wand on floor
		}
		if(bb_agaw.g_plr[4]<0.0f)
		{
			bb_agaw.g_plr[4]=0.0f;
		}
		// Walking away from the ball cancels a charge in progress and releases the latch.
		if(f_zoned==0)
		{
			bb_agaw.g_kdis[10]=0;
			bb_agaw.g_plr[35]=0.0f;//Stop Adjusting Shot Power
		}
		// plr[61] bounces between 64 and 256 at 4 per frame, with plr[62] as its direction.
		bb_agaw.g_plr[61]=bb_agaw.g_plr[61]+bb_agaw.g_plr[62]*4.0f;//Pointer
		if(bb_agaw.g_plr[62]==0.0f)
		{
			bb_agaw.g_plr[62]=1.0f;
		}
		if(bb_agaw.g_plr[61]<64.0f)
		{
			bb_agaw.g_plr[61]=64.0f;
			bb_agaw.g_plr[62]=1.0f;
		}
		if(bb_agaw.g_plr[61]>256.0f)
		{
			bb_agaw.g_plr[61]=256.0f;
			bb_agaw.g_plr[62]=-1.0f;
		}
		if(bb_agaw.g_plr[38]>0.0f)
		{
			bb_agaw.g_plr[38]=bb_agaw.g_plr[38]-1.0f;
			if(bb_agaw.g_plr[38]<1.0f)
			{
				bb_agaw.g_plr[38]=0.0f;
			}
			bb_agaw.g_aimx=bb_agaw.g_plr[8]-(bb_agaw.g_jscrw/2-32);
			bb_agaw.g_aimy=bb_agaw.g_plr[9]-bb_agaw.g_jscrh/2;
		}
		//SHOW TARGET FLAG and BALL
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(f_fzs,(-37171.0f));
		f_dx=bb_agaw.g_plr[11]*f_fz;
		f_dy=bb_agaw.g_plr[12]*f_fz-8.0f;
		bb_agaw.g_DrawImg(f_style,f_dx-bb_agaw.g_scrx,f_dy-bb_agaw.g_scry,5);
		bb_agaw.g_SetSize(2.0f*f_fzs,(-37171.0f));
		bb_agaw.g_DrawImg(f_style,f_dx-bb_agaw.g_scrx,f_dy-bb_agaw.g_scry-f_fz,6);
		bb_agaw.g_plr[66]=0.0f;
		f_dx=bb_agaw.g_plr[1]-bb_agaw.g_plr[11];
		f_dy=bb_agaw.g_plr[2]-bb_agaw.g_plr[12];
		bb_agaw.g_SetSize(0.25f,(-37171.0f));
		// In the hole when within half a cell (squared distance under 0.25) and nearly on the
		// ground; the three cheers play only on the first such frame, before plr[67] starts
		// counting.
		if(f_dx*f_dx+f_dy*f_dy<0.25f && bb_agaw.g_plr[7]<0.25f)
		{
			bb_agaw.g_plr[66]=1.0f;//Ball in Hole
			if(bb_agaw.g_plr[67]==0.0f)
			{
				bb_agaw.g_PlaySFX(bb_agaw.g_Rand(10.0f,13.0f),-1.0f,1.0f,0.0f);
				bb_agaw.g_PlaySFX(bb_agaw.g_Rand(10.0f,13.0f),-1.0f,1.0f,0.0f);
				bb_agaw.g_PlaySFX(bb_agaw.g_Rand(10.0f,13.0f),-1.0f,1.0f,0.0f);
			}
		}
		bb_agaw.g_ResetDraw();
		//GAME Status Text
		if(bb_agaw.g_plr[51]<1.0f && bb_agaw.g_plr[4]<=0.0f && bb_agaw.g_plr[67]==0.0f)
		{
			bb_agaw.g_plr[67]=1.0f;//Out of Play
			bb_agaw.g_plr[54]=99.0f;
		}
		// plr[67] counts frames of the end sequence; the banner slides in from 600 px over 30
		// frames. One stroke gives the hole-in-one banner with a bonus of at least 17; a hole's
		// total is strokes left plus bonus, and a miss records −5.
		if(bb_agaw.g_plr[66]==1.0f || bb_agaw.g_plr[67]>0.0f)//in hole
		{
			bb_agaw.g_SetSize(2.0f,(-37171.0f));
			bb_agaw.g_plr[67]=bb_agaw.g_plr[67]+1.0f;//Drop Man Time
			f_s=3;
			if(bb_agaw.g_plr[54]==1.0f)
			{
				f_s=0;//HOLE IN ONE
				if(bb_agaw.g_plr[58]<20.0f)
				{
					bb_agaw.g_plr[58]=17.0f;
				}
			}
			if(bb_agaw.g_plr[54]>90.0f)
			{
				f_s=4;
			}
			float f_px=30.0f-bb_agaw.g_plr[67];
			if(f_px<0.0f)
			{
				f_px=0.0f;
			}
			f_px=f_px*20.0f;
			if(f_s<4)
			{
				bb_agaw.g_DrawImg(11,bb_agaw.g_jscrw/2+f_px,bb_agaw.g_jscrh*0.25f,f_s);
			}
			if(f_s==4)
			{
				bb_agaw.g_Text(bb_agaw.g_jscrw/2+f_px,bb_agaw.g_jscrh*0.25f,"Missed Hole",1.0f,1.0f,0.0f,0.0f);
			}
			if(f_s<4)
			{
				bb_agaw.g_SetSize(0.75f,(-37171.0f));
				bb_agaw.g_Text(bb_agaw.g_jscrw*0.75f-f_px,bb_agaw.g_jscrh-128,"Thwacks Remaining : "+String.valueOf((int)bb_agaw.g_plr[51]),2.0f,1.0f,0.0f,0.0f);
				if(bb_agaw.g_plr[58]>0.0f)
				{
					bb_agaw.g_Text(bb_agaw.g_jscrw*0.75f-f_px,bb_agaw.g_jscrh-80,"Bonus : "+String.valueOf((int)bb_agaw.g_plr[58]),2.0f,1.0f,0.0f,0.0f);
				}
				m_Gets[m_Hole]=(int)(bb_agaw.g_plr[51]+bb_agaw.g_plr[58]);
				bb_agaw.g_Text(bb_agaw.g_jscrw*0.75f-f_px,bb_agaw.g_jscrh-32,"Total : "+String.valueOf(m_Gets[m_Hole]),2.0f,1.0f,0.0f,0.0f);
			}
			if(f_s==4)
			{
				m_Gets[m_Hole]=-5;
			}
		}

		// After 180 frames, three seconds at 60 updates per second, the next hole is built;
		// p_NewLevel clears plr[67] with the rest of g_plr.
		if(bb_agaw.g_plr[67]>180.0f && m_Hole<9)
		{
			p_NewLevel();
		}
		if(bb_agaw.g_plr[67]>180.0f && m_Hole==9)
		{
			bb_agaw.g_EndGame(0);
		}
		//YEEEH
		if(bb_agaw.g_plr[76]>0.0f || bb_agaw.g_plr[77]>0.0f)
		{
			bb_agaw.g_SetSize(2.0f,(-37171.0f));
			bb_agaw.g_plr[77]=bb_agaw.g_plr[77]+1.0f;
			float f_px2=30.0f-bb_agaw.g_plr[77];
			if(bb_agaw.g_plr[77]>90.0f)
			{
				f_px2=bb_agaw.g_plr[77]-90.0f;
			}
			if(bb_agaw.g_plr[77]>120.0f)
			{
				bb_agaw.g_plr[77]=0.0f;
				bb_agaw.g_plr[76]=0.0f;
			}
			if(f_px2<0.0f)
			{
				f_px2=0.0f;
			}
			f_px2=f_px2*20.0f;
			bb_agaw.g_DrawImg(11,bb_agaw.g_jscrw/2+f_px2,bb_agaw.g_jscrh*0.25f,(int)bb_agaw.g_plr[76]);
		}
		if(bb_agaw.g_plr[77]>120.0f)
		{
			bb_agaw.g_plr[77]=0.0f;
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(0.25f,(-37171.0f));
		//If Ball is Resting
		if(f_zoned==0 && bb_agaw.g_plr[4]==0.0f)
		{
			f_dx=bb_agaw.g_plr[8]-bb_agaw.g_plr[28];
			f_dy=bb_agaw.g_plr[9]-bb_agaw.g_plr[29];
			bb_agaw.g_plr[199]=(float)Math.sqrt(f_dx*f_dx+f_dy*f_dy)-72.0f;
			if(bb_agaw.g_plr[199]>72.0f)
			{
				bb_agaw.g_ResetDraw();
				bb_agaw.g_Alpha(0.50f);
				for(int f_n7=0;f_n7<=71;f_n7++)
				{
					f_dx=bb_agaw.g_plr[8]+(float)Math.sin(bb_std_lang.D2R*(f_n7*5+bb_app.g_Millisecs()/80.0f))*bb_agaw.g_plr[199];
					f_dy=bb_agaw.g_plr[9]-8.0f-(float)Math.cos(bb_std_lang.D2R*(f_n7*5+bb_app.g_Millisecs()/80.0f))*bb_agaw.g_plr[199];
					bb_agaw.g_SetCol(255.0f,255.0f,255.0f,0.5f);
					bb_agaw.g_DrawImg(f_style,f_dx-bb_agaw.g_scrx,f_dy-bb_agaw.g_scry,3);//Ring of Power
				}
			}
		}
		//HIT THING
		if(bb_agaw.g_plr[97]>0.0f && bb_agaw.g_plr[7]==0.0f)
		{
			bb_agaw.g_PlaySFX(5,-1.0f,1.0f,0.0f);
		}
		bb_agaw.g_plr[97]=bb_agaw.g_plr[7];
		if(f_zoned==1)
		{
			bb_agaw.g_plr[31]=30.0f;//Take Walking Animation
		}
		bb_agaw.g_ResetDraw();
		bb_agaw.g_SetSize(1.0f,(-37171.0f));
		if(bb_agaw.g_AGAW_ScreenshotMode==0)
		{
			bb_agaw.g_DrawImg(12,bb_agaw.g_jscrw-45.0f,48.0f,0);
			bb_agaw.g_Text(bb_agaw.g_jscrw-48,48.0f,String.valueOf((int)bb_agaw.g_plr[51]),1.0f,1.0f,0.0f,0.0f);
			bb_agaw.g_ResetDraw();
			// The round score is the sum of hole totals 1 to 9, rebuilt every frame; totals of 7,
			// −5 and 10 give 12. p_GotoMenu later reads it as the final score.
			bb_agaw.g_plr[50]=0.0f;
			for(int f_n8=1;f_n8<=9;f_n8++)
			{
				float f_dxx=f_n8*32+48;
				bb_agaw.g_SetCol(255.0f,255.0f,255.0f,-100.0f);
				bb_agaw.g_Rect(bb_agaw.g_jscrw-34,f_dxx,32.0f,32.0f,0.0f,0.0f);
				bb_agaw.g_SetCol(0.0f,0.0f,255.0f,-100.0f);
				if(m_Hole>f_n8)
				{
					bb_agaw.g_SetCol(0.0f,0.0f,128.0f,-100.0f);
				}
				if(m_Hole==f_n8)
				{
					bb_agaw.g_SetCol(0.0f,128.0f,0.0f,-100.0f);
				}
				bb_agaw.g_Rect(bb_agaw.g_jscrw-33,1.0f+f_dxx,30.0f,30.0f,0.0f,0.0f);
				bb_agaw.g_SetCol(255.0f,255.0f,255.0f,-100.0f);
				bb_agaw.g_SetSize(0.5f,(-37171.0f));
				f_s=m_Gets[f_n8];
				bb_agaw.g_plr[50]=bb_agaw.g_plr[50]+m_Gets[f_n8];
				if(m_Hole>=f_n8 && m_Gets[f_n8]>-1)
				{
					bb_agaw.g_Text(bb_agaw.g_jscrw-19,16.0f+f_dxx,bb_agaw.g_rstr(String.valueOf(f_s),2,"0"),1.0f,1.0f,0.0f,0.0f);
				}
				if(m_Hole>=f_n8 && m_Gets[f_n8]==-5)
				{
					bb_agaw.g_Text(bb_agaw.g_jscrw-19,16.0f+f_dxx,"-5",1.0f,1.0f,0.0f,0.0f);
				}
			}
		}
		return 0;
	}
	/**
	 * Starts a round: flushes the game state, clears the hole totals and sets m_Hole to 0 so the
	 * p_NewLevel call below builds hole 1, then starts the tune and moves to mode 10, which
	 * p_OnUpdate runs through p_Game each frame.
	 */
	public final int p_GotoGame()
	{
		bb_agaw.g_FlushGame(1,1,1);
		//Starting Position
		bb_agaw.g_plr[1]=bb_agaw.g_jscrw/2-64;
		bb_agaw.g_plr[2]=bb_agaw.g_jscrh/2-64;
		for(int f_n=0;f_n<=9;f_n++)
		{
			m_Gets[f_n]=0;
		}
		m_Hole=0;
		bb_agaw.g_plr[50]=0.0f;
		bb_agaw.g_plr[51]=3.0f;//Strikes
		p_NewLevel();
		bb_agaw.g_PlayTune("syrup",1);
		bb_agaw.g_Goto(10,-1);
		return 0;
	}
	@Override
	public final int p_OnUpdate()
	{
		// Order each frame: world update, then either the loader or the current screen, then
		// g_Buffer, a forced upload if requested, and finally async events, which is where HTTP
		// completions reach p_OnHttpRequestComplete.
		bb_agaw.g_Sprtup=0;
		bb_agaw.g_ResetDraw();
		bb_agaw.g_UpdateWorld();
		if(bb_agaw.g_AGAW_Loader>0)
		{
			p_LoadScreen();
		}
		if(bb_agaw.g_AGAW_Loader==0)
		{
			// Outside the menu the bar is held at −64 so it animates in again on return.
			if(bb_agaw.g_AGAW_GameMode!=0)
			{
				bb_agaw.g_AGAW_MenuPos[10]=-64;
			}
			if(bb_agaw.g_AGAW_OptCred==0)
			{
				if(bb_agaw.g_AGAW_GameMode==0)
				{
					p_MainMenu();
				}
				else if(bb_agaw.g_AGAW_GameMode==1)
				{
					p_GotoMenu();
				}
				else if(bb_agaw.g_AGAW_GameMode==10)
				{
					// A finished game is unpaused so p_Game keeps running while g_GameOver draws
					// over it.
					if(bb_agaw.g_AGAW_EndofGame>0)
					{
						bb_agaw.g_AGAW_Paused=0;
					}
					if(bb_agaw.g_AGAW_Paused==0)
					{
						p_Game();
					}
					bb_agaw.g_InGame();
				}
				else if(bb_agaw.g_AGAW_GameMode==11)
				{
					p_GotoGame();
				}
				if(bb_agaw.g_AGAW_EndofGame>0)
				{
					bb_agaw.g_GameOver();
				}
			}
			if(bb_agaw.g_AGAW_OptCred==1)
			{
				bb_agaw.g_Options();
			}
			if(bb_agaw.g_AGAW_OptCred==2)
			{
				bb_agaw.g_Credits();
			}
			if(bb_agaw.g_AGAW_OptCred==3)
			{
				bb_agaw.g_EnterName();
			}
		}
		//Buffers
		bb_agaw.g_Buffer();
		// ForceSend sets CanSend to 1 first, so the upload goes ahead even with an earlier request
		// still pending.
		if(bb_agaw.g_AGAW_ForceSend==1)
		{
			bb_agaw.g_AGAW_CanSend=1;
			p_SendScores(0);
			bb_agaw.g_AGAW_ForceSend=0;
		}
		bb_asyncevent.g_UpdateAsyncEvents();
		return 0;
	}
	/**
	 * Parses a scoreboard reply split on "{". The first field must be "OnlineScores", otherwise
	 * OnlineBoard goes back to 0. Each level takes 22 fields and each of its five entries four,
	 * with the name at i+1 and the score at i+2; level 0 entry 0 reads fields 2 and 3 into slot
	 * 20, and level 1 entry 2 reads fields 32 and 33 into slot 42. An empty score field stores 0.
	 */
	public final int p_ManageOnline(String f_ftxt)
	{
		bb_agaw.g_AGAW_CanSend=1;
		bb_agaw.g_AGAW_OnlineBoard=1;
		String[] f_bit=bb_std_lang.split(f_ftxt,"{");
		if(f_bit[0].compareTo("OnlineScores")!=0)
		{
			bb_agaw.g_AGAW_OnlineBoard=0;
		}
		else
		{
			for(int f_b=0;f_b<=bb_agaw.g_AGAW_Levels-1;f_b++)
			{
				for(int f_n=0;f_n<=4;f_n++)
				{
					int f_i=f_b*22+f_n*4+1;
					int f_u=(f_b+1)*20+f_n;
					if(f_bit[f_i+2].compareTo("")!=0)
					{
						bb_agaw.g_AGAW_OnScore[f_u]=Integer.parseInt(f_bit[f_i+2].trim());
					}
					if(f_bit[f_i+2].compareTo("")==0)
					{
						bb_agaw.g_AGAW_OnScore[f_u]=0;
					}
					bb_agaw.g_AGAW_OnName[f_u]=f_bit[f_i+1];
				}
			}
		}
		return 0;
	}
	/**
	 * Only a reply to the current m_get_req sets WebQueue to 2 and stores its text, but every
	 * completion re-enables uploads; "OnlineScores" is exactly 12 characters, so the Left(…,12)
	 * test matches replies beginning with it.
	 */
	@Override
	public final void p_OnHttpRequestComplete(c_HttpRequest f_request)
	{
		if(f_request==this.m_get_req)
		{
			bb_agaw.g_AGAW_WebQueue=2;
			//Handle the response
			bb_agaw.g_AGAW_WebReceived=f_request.p_ResponseText();
		}
		bb_agaw.g_AGAW_CanSend=1;
		String f_out=f_request.p_ResponseText();
		if(bb_agaw.g_Left(f_out,12).compareTo("OnlineScores")==0)
		{
			p_ManageOnline(f_out);
		}
	}
}
