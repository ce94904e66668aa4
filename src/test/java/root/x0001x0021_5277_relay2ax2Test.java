/*
 * Runs the relay driver against a Relay2ax2Module held in memory at bus address 5, checking that
 * settings are read and written, relays are switched and relay states are polled. JUnit builds a
 * fresh instance for each test, so every test starts with its own empty module, driver and records
 * map. Exceptions passed to the log handler are collected in logged so that a test can count them.
 */
package root;

import static c5277_interfaces.enums.ECommandType.TURN_ON;
import static c5277_interfaces.enums.EMeasureType.CNTR_PORT;
import static c5277_interfaces.enums.EProcResult.*;
import static org.junit.Assert.assertEquals;

import c5277_configuration.ConfigurationRecord;
import c5277_configuration.TextfieldCR;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;
import ru.p5277.cip.bus5277.Relay2ax2Module;

public class x0001x0021_5277_relay2ax2Test {
	private final	ArrayList< Exception >					logged	= new ArrayList<>( );
	private final	Relay2ax2Module							module	= new Relay2ax2Module( 5 );
	private final	x0001x0021_5277_relay2ax2				driver	= new x0001x0021_5277_relay2ax2( ( l_type, l_ex ) -> logged.add( l_ex ), 0 );
	private final	HashMap< Integer, ConfigurationRecord >	records	= new HashMap<>( );

	{
		driver.iface	= module;
		driver.addr		= 5;
	}

	private String values( ) {
		return records.values( ).stream( ).map( ConfigurationRecord::get_value ).toList( ).toString( );
	}
	@Test
	public void reads_settings( ) {
		// The value 200 is stored as a negative byte, so the expected 200 shows it is read as
		// unsigned. The address, 5, comes first.
		module.settings	= new byte[ ] { 3, 1, 2, (byte)200 };
		assertEquals( OK, driver.get_configuration( records, false ) );
		assertEquals( "[5, 3, 1, 2, 200]", values( ) );
		driver.addr	= 9;
		// The module still answers only at 5, so packets to 9 get NO_ANSWER, which is expected as
		// TIMEOUT.
		assertEquals( TIMEOUT, driver.get_configuration( records, false ) );
	}
	@Test
	public void writes_settings( ) {
		driver.get_configuration( records, false );
		records.put( 1, new ConfigurationRecord( 1, "Control mode", "7" ) );
		assertEquals( OK, driver.set_configuration( records, false ) );
		// The read after this write succeeds only if the driver then addresses the module at 10,
		// its new address.
		records.put( 0, new ConfigurationRecord( 0, "Address", "10" ) );
		records.put( 3, new ConfigurationRecord( 3, "Start mode", "2" ) );
		assertEquals( OK, driver.set_configuration( records, false ) );
		assertEquals( OK, driver.get_configuration( records, false ) );
		assertEquals( "[10, 7, 0, 2, 0]", values( ) );
		assertEquals( true, "10".matches( ( (TextfieldCR)records.get( 0 ) ).regex ) );
		// A value that is not a number must fail the write and report exactly one exception.
		records.put( 2, new ConfigurationRecord( 2, "Buttons type", "x" ) );
		assertEquals( FAULT, driver.set_configuration( records, false ) );
		assertEquals( 1, logged.size( ) );
	}
	@Test
	public void switches_relays( ) {
		// Channel 2 sets bit 1 of the relay bits, giving 2, and channel 3 is rejected as
		// INVALID_DATA.
		assertEquals( OK, driver.exec( TURN_ON, 2, new byte[ 0 ] ) );
		assertEquals( 2, module.relays );
		assertEquals( INVALID_DATA, driver.exec( TURN_ON, 3, new byte[ 0 ] ) );
	}
	@Test
	public void polls_states( ) {
		module.relays	= 2;
		HashMap< Integer, Object >	measures	= new HashMap<>( );
		assertEquals( OK, driver.inquire( measures, null ) );
		// Each measure key puts the channel number in the top byte, ORed with the measure type id.
		assertEquals( false, measures.get( 0x01000000 | CNTR_PORT.get_id( ) ) );
		assertEquals( true, measures.get( 0x02000000 | CNTR_PORT.get_id( ) ) );
	}
}
