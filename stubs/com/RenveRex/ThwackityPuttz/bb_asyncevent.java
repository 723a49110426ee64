// Engine stand-in: the engine's async event pump. Completed HTTP requests wait here until the
// game's thread collects them.
package com.RenveRex.ThwackityPuttz;

import java.util.concurrent.ConcurrentLinkedQueue;

class bb_asyncevent
{
	static ConcurrentLinkedQueue<c_HttpRequest> g_done=new ConcurrentLinkedQueue<c_HttpRequest>();
	public static int g_UpdateAsyncEvents()
	{
		c_HttpRequest f_req=g_done.poll();
		while(f_req!=null)
		{
			f_req.m_listener.p_OnHttpRequestComplete(f_req);
			f_req=g_done.poll();
		}
		return 0;
	}
}
