// Stand-in for the platform's base of a 5277 bus driver.
package ru.p5277.cip.bus5277;

import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.*;
import c5277_interfaces.events.Event;
import java.nio.ByteBuffer;
import java.util.*;
import ru.p5277.cip.bus5277.enums.*;

public abstract class Bus5277DeviceInstance {
	public			String			version;
	public			Bus5277Iface	iface;
	public			int				addr;
	private final	LogHandler		log;
	private final	long			time_delta;
	private final	int				data_size;

	public Bus5277DeviceInstance( LogHandler l_log, long l_time_delta, int l_data_size ) {
		log			= l_log;
		time_delta	= l_time_delta;
		data_size	= l_data_size;
	}
	protected abstract void data_parser( long l_uptime, byte[] l_data, HashMap< Integer, Object > l_measures, boolean l_is_event );
	public abstract EProcResult exec( ECommandType l_command, int l_channel_num, byte[] l_param );
	protected abstract EProcResult inquire_rs485( HashMap< Integer, Object > l_measures, HashMap< Integer, Event > l_events );
	public abstract EProcResult get_configuration( HashMap< Integer, ConfigurationRecord > l_records, boolean l_uid_addressing );
	public abstract EProcResult set_configuration( HashMap< Integer, ConfigurationRecord > l_records, boolean l_uid_addressing );

	public EProcResult inquire( HashMap< Integer, Object > l_measures, HashMap< Integer, Event > l_events ) {
		EProcResult	result	= inquire_rs485( l_measures, l_events );
		if ( EProcResult.UNSUPPORTED != result )
			return result;
		Bus5277Packet	resp_b5p	= iface.communicate( new Bus5277Packet( EFunc.DATA_READ, addr ), 4 + data_size, 20, false );
		if ( EResp.OK != resp_b5p.get_resp( ) )
			return EProcResult.TIMEOUT;
		BodyRaw	body	= resp_b5p.get_body( );
		long	uptime	= body.get_byte( ) | body.get_byte( ) << 8 | body.get_byte( ) << 16 | (long)body.get_byte( ) << 24;
		data_parser( uptime + time_delta, Arrays.copyOfRange( body.get_data( ), 4, data_size ), l_measures, false );
		return EProcResult.OK;
	}
	protected EProcResult exec( ECommandType l_command, int l_channel_num, byte[] l_param, int l_channels, ECommandType[] l_allowed ) {
		if ( 1 > l_channel_num || l_channel_num > l_channels )
			return EProcResult.INVALID_DATA;
		if ( !Arrays.asList( l_allowed ).contains( l_command ) )
			return EProcResult.UNSUPPORTED;
		byte[]	data	= ByteBuffer.allocate( 2 + l_param.length ).put( (byte)l_channel_num ).put( (byte)l_command.ordinal( ) ).put( l_param ).array( );
		return EResp.OK == iface.communicate( new Bus5277Packet( EFunc.EXEC, addr, new BodyRaw( data, 0, data.length ) ), 4, 20, false ).get_resp( ) ? EProcResult.OK : EProcResult.TIMEOUT;
	}
	protected void log( ELogType l_type, Exception l_ex ) {
		log.log( l_type, l_ex );
	}
}
