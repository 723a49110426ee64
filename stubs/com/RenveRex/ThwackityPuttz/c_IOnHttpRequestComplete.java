// Engine stand-in: the listener that the engine's HTTP request hands its completion to.
package com.RenveRex.ThwackityPuttz;

interface c_IOnHttpRequestComplete
{
	public void p_OnHttpRequestComplete(c_HttpRequest f_request);
}
