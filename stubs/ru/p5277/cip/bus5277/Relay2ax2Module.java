// Stand-in for the relay module on the bus; relays: bit 0 is channel 1, bit 1 channel 2.
package ru.p5277.cip.bus5277;

import c5277_interfaces.enums.ECommandType;
import ru.p5277.cip.bus5277.enums.EResp;

public class Relay2ax2Module implements Bus5277Iface {
	public	int		addr;
	public	byte[]	settings	= new byte[ 4 ];
	public	int		relays;

	public Relay2ax2Module( int l_addr ) {
		addr	= l_addr;
	}
	@Override
	public Bus5277Packet communicate( Bus5277Packet l_packet, int l_resp_size, int l_timeout, boolean l_broadcast ) {
		if ( l_packet.addr != addr )
			return new Bus5277Packet( EResp.NO_ANSWER, null );
		byte[]	out	= new byte[ l_resp_size - 4 ];
		BodyRaw	in	= l_packet.get_body( );
		switch ( l_packet.func ) {
			case INFO			-> out[ 4 ]	= (byte)addr;
			case ADDR_SET		-> addr		= in.get_byte( );
			case SETTINGS_READ	-> System.arraycopy( settings, in.get_byte( ), out, 0, in.get_byte( ) );
			case SETTINGS_WRITE	-> System.arraycopy( in.get_data( ), 1, settings, in.get_byte( ), in.get_data( ).length - 1 );
			case DATA_READ		-> out[ 4 ]	= (byte)relays;
			case EXEC			-> {
				int	bit	= 1 << in.get_byte( ) - 1;
				switch ( ECommandType.values( )[ in.get_byte( ) ] ) {
					case TURN_OFF	-> relays &= ~bit;
					case SWITCH		-> relays ^= bit;
					default			-> relays |= bit;
				}
			}
		}
		return new Bus5277Packet( EResp.OK, new BodyRaw( out, 0, out.length ) );
	}
}
