// Engine stand-in: the engine's HTTP request, made for real with java.net on a background
// thread, so the JVM's http.proxyHost and http.proxyPort apply. A failed request completes
// with "" as its text.
package com.RenveRex.ThwackityPuttz;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

class c_HttpRequest
{
	String m_method="";
	String m_url="";
	c_IOnHttpRequestComplete m_listener=null;
	volatile String m_text="";
	public final c_HttpRequest m_HttpRequest_new2(String f_method,String f_url,c_IOnHttpRequestComplete f_listener)
	{
		m_method=f_method;
		m_url=f_url;
		m_listener=f_listener;
		return this;
	}
	public final int p_Send()
	{
		Thread f_thread=new Thread(this::p_Run);
		f_thread.setDaemon(true);
		f_thread.start();
		return 0;
	}
	final void p_Run()
	{
		try
		{
			HttpURLConnection f_con=(HttpURLConnection)new URL(m_url).openConnection();
			f_con.setRequestMethod(m_method);
			f_con.setConnectTimeout(10000);
			f_con.setReadTimeout(10000);
			try(InputStream f_in=f_con.getInputStream())
			{
				m_text=new String(f_in.readAllBytes(),StandardCharsets.UTF_8);
			}
		}
		catch(Exception f_e)
		{
			m_text="";
		}
		bb_asyncevent.g_done.add(this);
	}
	/**
	 * Unlike the engine's request, there is no Status here, so a failure shows only as empty text.
	 */
	public final String p_ResponseText()
	{
		return m_text;
	}
}
