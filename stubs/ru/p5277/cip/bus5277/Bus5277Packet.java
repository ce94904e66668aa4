// Stand-in for the platform's 5277 bus packet, a request or an answer.
package ru.p5277.cip.bus5277;

import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class Bus5277Packet {
	public final	EFunc	func;
	public final	int		addr;
	private			EResp	resp;
	private final	BodyRaw	body;

	public Bus5277Packet( EFunc l_func, int l_addr ) {
		this( l_func, l_addr, null );
	}
	public Bus5277Packet( EFunc l_func, int l_addr, BodyRaw l_body ) {
		func	= l_func;
		addr	= l_addr;
		body	= l_body;
	}
	public Bus5277Packet( EResp l_resp, BodyRaw l_body ) {
		this( null, 0, l_body );
		resp	= l_resp;
	}
	public EResp get_resp( ) {
		return resp;
	}
	public BodyRaw get_body( ) {
		return body;
	}
}
