// Engine stand-in: the engine's input module. The host's key and mouse listeners fill its state;
// it has no pads, so the pad calls answer 0. Key codes are AWT's virtual key codes; mouse button
// 0 is the left one.
package com.RenveRex.ThwackityPuttz;

class bb_input
{
	static boolean[] g_keys=new boolean[512];
	static boolean[] g_buttons=new boolean[3];
	static float g_mouseX=0.0f;
	static float g_mouseY=0.0f;
	public static int g_KeyDown(int f_key)
	{
		// AWT codes apply here: Enter is 10, not the engine's 13, and mouse buttons never show as
		// keys.
		return f_key>=0 && f_key<512 && g_keys[f_key]?1:0;
	}
	public static float g_MouseX()
	{
		return g_mouseX;
	}
	public static float g_MouseY()
	{
		return g_mouseY;
	}
	public static int g_MouseDown(int f_button)
	{
		return g_buttons[f_button]?1:0;
	}
	public static float g_JoyX(int f_index,int f_unit)
	{
		return 0.0f;
	}
	public static float g_JoyY(int f_index,int f_unit)
	{
		return 0.0f;
	}
	public static int g_JoyDown(int f_button,int f_unit)
	{
		return 0;
	}
}
