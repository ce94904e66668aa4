// Stand-in for the platform's 5277 bus interface; resp_size is 4 plus the answer's body.
package ru.p5277.cip.bus5277;

public interface Bus5277Iface {
	Bus5277Packet communicate( Bus5277Packet l_packet, int l_resp_size, int l_timeout, boolean l_broadcast );
}
