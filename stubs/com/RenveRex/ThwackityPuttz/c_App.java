// Engine stand-in: the engine's app class, which the game's c_MyGame extends. The host (bb_app)
// drives it.
package com.RenveRex.ThwackityPuttz;

/**
 * Unlike the engine's App, it has no OnSuspend or OnLoading.
 */
class c_App
{
	public final c_App m_App_new()
	{
		bb_app.g_app=this;
		return this;
	}
	public int p_OnCreate()
	{
		return 0;
	}
	public int p_OnUpdate()
	{
		return 0;
	}
	public int p_OnRender()
	{
		return 0;
	}
	public int p_OnResume()
	{
		return 0;
	}
}
