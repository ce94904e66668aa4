/*
 * Drives a two-relay device on the 5277 bus. It turns the device's status byte into two on/off
 * port measures and passes relay commands to the base class along with the list of command kinds
 * allowed. It also reads and writes the device's bus address and four one-byte settings.
 * get_configuration builds records 0 to 4, whose choice values are keys into the label maps filled
 * by the constructor, and set_configuration reads those same record numbers back, so the numbering
 * and byte order must match in both methods.
 */
package root;

import c5277_configuration.ChoiceboxCR;
import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;

import c5277_interfaces.LogHandler;
import c5277_interfaces.enums.ECommandType;
import c5277_interfaces.enums.ELogType;
import c5277_interfaces.enums.EMeasureType;
import c5277_interfaces.enums.EProcResult;
import c5277_interfaces.events.Event;

import java.util.HashMap;

import ru.p5277.cip.bus5277.BodyInfo;
import ru.p5277.cip.bus5277.BodyRaw;
import ru.p5277.cip.bus5277.BodySettingsRead;
import ru.p5277.cip.bus5277.BodySettingsWrite;
import ru.p5277.cip.bus5277.Bus5277DeviceInstance;
import ru.p5277.cip.bus5277.Bus5277Packet;
import ru.p5277.cip.bus5277.enums.EFunc;
import ru.p5277.cip.bus5277.enums.EResp;

public class x0001x0021_5277_relay2ax2 extends Bus5277DeviceInstance {

	/**
	 * Each map goes from a raw settings byte to its display label and serves as the options of a
	 * ChoiceboxCR, so the keys must be the exact values the device stores.
	 */
	private HashMap< Integer, String > rcms					= new HashMap< Integer, String >( );
	private HashMap< Integer, String > rbts					= new HashMap< Integer, String >( );
	private HashMap< Integer, String > rsms					= new HashMap< Integer, String >( );
	private HashMap< Integer, String > pms					= new HashMap< Integer, String >( );
	private HashMap< Integer, String > tr_disabled			= new HashMap< Integer, String >( );
	private HashMap< Integer, String >tr_conditions			= new HashMap< Integer, String >( );
	
	public x0001x0021_5277_relay2ax2( LogHandler l_log, long l_time_delta ) {
		super( l_log, l_time_delta, 5 );
		version					= "0.1";
		
		// Control mode keys are a 3-bit set: bit 0 is manual, bit 1 is bus and bit 2 is trigger,
		// so 5 = 1|4 gives "Manual, trigger".
		rcms.put( 0, "Full lock" );
		rcms.put( 1, "Manual" );
		rcms.put( 2, "Bus" );
		rcms.put( 3, "Manual, bus" );
		rcms.put( 4, "Trigger" );
		rcms.put( 5, "Manual, trigger" );
		rcms.put( 6, "Bus, trigger" );
		rcms.put( 7, "Manual, bus, trigger" );
		
		// Only 1 and 3 are labelled, so any other value read back from the device has no matching
		// choice here.
		rbts.put( 1, "Key" );
		rbts.put( 3, "Switch" );
		
		rsms.put( 0, "Off" );
		rsms.put( 1, "On" );
		rsms.put( 2, "Last state" );
		
		pms.put( 0, "None" );
		pms.put( 7, "Button" );
		
	}

	@Override
	protected void data_parser( long l_uptime, byte[] l_data, HashMap< Integer, Object > l_measures, boolean l_is_event ) {
		BodyRaw	body	= new BodyRaw( l_data, 0, l_data.length );
		// Only the first payload byte is used: bit 0 is relay 1 and bit 1 is relay 2, so 0x02
		// gives channel 1 false and channel 2 true.
		int		relay_states = body.get_byte( );
		// Channel number goes into the high byte of the measure key, one state bit per relay
		l_measures.put( 0x01000000 | EMeasureType.CNTR_PORT.get_id( ),	0 != ( relay_states & 0x01 )	);
		l_measures.put( 0x02000000 | EMeasureType.CNTR_PORT.get_id( ),	0 != ( relay_states & 0x02 )	);
	}
	@Override
	public EProcResult exec( ECommandType l_command, int l_channel_num, byte[] l_param ) {
		// The base exec does the dispatch; this override only passes 2 and the four allowed
		// command kinds.
		return super.exec( l_command, l_channel_num, l_param, 2, new ECommandType[ ] { ECommandType.TURN_OFF, ECommandType.TURN_ON, ECommandType.SWITCH, ECommandType.SET_TIMER } );
	}
	@Override
	protected EProcResult inquire_rs485( HashMap< Integer, Object > l_measures, HashMap< Integer, Event > l_events ) {
		// Always UNSUPPORTED, so this path yields no measures or events.
		return EProcResult.UNSUPPORTED;
	}
	@Override
	public EProcResult get_configuration( HashMap< Integer, ConfigurationRecord > l_records, boolean l_uid_addressing ) {
		// Stays INVALID_DATA when a reply comes back with a response other than OK or NO_ANSWER.
		EProcResult	result					= EProcResult.INVALID_DATA;
		Bus5277Packet	resp_b5p			= null;
		try {
			// The INFO reply supplies the bus address for record 0, and the settings are read only
			// after it comes back OK.
			resp_b5p			= iface.communicate( new Bus5277Packet( EFunc.INFO, addr ), 36, 20, false );
			if ( EResp.OK		== resp_b5p.get_resp( ) ) {
				BodyInfo	bi	= new BodyInfo( resp_b5p.get_body( ).get_data( ), 0 );
				// Reads 4 bytes from settings offset 0 in this order: control mode, button type,
				// start mode, sensor port mode.
				resp_b5p		= iface.communicate( new Bus5277Packet( EFunc.SETTINGS_READ, addr, new BodySettingsRead( 0, 4 ) ), 8, 20, false );
				if ( EResp.OK	== resp_b5p.get_resp( ) ) {
					BodyRaw br	= resp_b5p.get_body( );
					// The first three bytes keep only their low 3 bits, while the sensor port byte
					// is kept whole, so 0x07 maps to "Button".
					int rcm_id	=   br.get_byte( ) & 0x07;
					int rbt_id	=   br.get_byte( ) & 0x07;
					int rsm_id	=   br.get_byte( ) & 0x07;
					int pm_id	=   br.get_byte( ) & 0xFF;
					l_records.put( 0,	new	TextfieldCR(	0, "Address",					Integer.toString( bi.get_bus_addr( ) ),		"\\d+"				)	);
					l_records.put( 1,	new	ChoiceboxCR(	1, "Control mode",				Integer.toString( rcm_id ),					rcms,			false	)	);
					l_records.put( 2,	new	ChoiceboxCR(	2, "Buttons type",				Integer.toString( rbt_id ),					rbts,			false	)	);
					l_records.put( 3,	new	ChoiceboxCR(	3, "Start mode",				Integer.toString( rsm_id ),					rsms					)	);
					l_records.put( 4,	new	ChoiceboxCR(	4, "Sensor port mode",			Integer.toString( pm_id ),					pms						)	);
					result	= EProcResult.OK;
				} else	if ( EResp.NO_ANSWER == resp_b5p.get_resp( ) )
					result	= EProcResult.TIMEOUT;
				} else	if ( EResp.NO_ANSWER == resp_b5p.get_resp( ) )
					result	= EProcResult.TIMEOUT;
		} catch( Exception ex ) {
			// Any exception thrown during an exchange or while parsing is logged and reported as
			// FAULT.
			log( ELogType.ERR, ex );
			result	= EProcResult.FAULT;
		}
		return result;
	}
	@Override
	public EProcResult set_configuration( HashMap< Integer, ConfigurationRecord > l_records, boolean l_uid_addressing ) {
		EProcResult	result			= EProcResult.INVALID_DATA;
		Bus5277Packet	resp_b5p	= null;
		try {
			// Record 0 holds the wanted address, and ADDR_SET is sent to the current address; addr
			// changes only after an OK, so the settings write that follows goes to the new
			// address.
			int		_addr		= Integer.parseInt( l_records.get( 0 ).get_value( ) );
			if	( _addr != addr ) {
				result		= EProcResult.INVALID_DATA;
				BodyRaw	body= new BodyRaw( new byte[ ] { (byte)_addr }, 0, 1 );
				resp_b5p	= iface.communicate( new Bus5277Packet( EFunc.ADDR_SET, addr, body ), 4, 20, false );
				if ( EResp.NO_ANSWER == resp_b5p.get_resp( ) ) {
					result	= EProcResult.TIMEOUT;
					// If the address change fails, the method returns before any settings are
					// written.
					return result;
				} else 	if ( EResp.OK != resp_b5p.get_resp( ) )
					return result;
				addr		= _addr;
			}

			// Each value is parsed as a decimal int and cut down to one byte, so 257 is sent as 1.
			byte	rcm_id	= (byte)Integer.parseInt( l_records.get( 1 ).get_value( ) );
			byte	rbt_id	= (byte)Integer.parseInt( l_records.get( 2 ).get_value( ) );
			byte	rsm_id	= (byte)Integer.parseInt( l_records.get( 3 ).get_value( ) );
			byte	pm_id	= (byte)Integer.parseInt( l_records.get( 4 ).get_value( ) );
			
			// Writes the four bytes back at offset 0 in the same order get_configuration reads
			// them.
			resp_b5p			= iface.communicate( new Bus5277Packet( EFunc.SETTINGS_WRITE, addr, new BodySettingsWrite( 0, new byte[ ] { rcm_id, rbt_id, rsm_id, pm_id } ) ), 4, 100, false );
			if ( EResp.OK		== resp_b5p.get_resp( ) )
				result	= EProcResult.OK;
			else	if ( EResp.NO_ANSWER == resp_b5p.get_resp( ) )
				result	= EProcResult.TIMEOUT;
		} catch( Exception ex ) {
			log( ELogType.ERR, ex );
			result	= EProcResult.FAULT;
		}
		return result;
	}
}
