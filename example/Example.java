// Does the platform's part: joins the driver to a module, then calls each of its functions.
import c5277_configuration.ConfigurationRecord;
import c5277_interfaces.enums.ECommandType;
import java.util.HashMap;
import root.x0001x0021_5277_relay2ax2;
import ru.p5277.cip.bus5277.Relay2ax2Module;

public class Example {
	public static void main( String[] args ) {
		x0001x0021_5277_relay2ax2	driver	= new x0001x0021_5277_relay2ax2( ( l_type, l_ex ) -> System.out.println( l_type + ": " + l_ex ), 0 );
		// The module object answers only packets sent to its own address, so driver.addr has to
		// equal the 5 given here or every call gets no answer.
		driver.iface	= new Relay2ax2Module( 5 );
		driver.addr		= 5;
		HashMap< Integer, ConfigurationRecord >	records	= new HashMap<>( );
		System.out.println( "read: " + driver.get_configuration( records, false ) );
		// Keys are record ids, so these entries replace the address and control mode that the
		// first read put in the map.
		records.put( 0, new ConfigurationRecord( 0, "Address", "6" ) );
		records.put( 1, new ConfigurationRecord( 1, "Control mode", "7" ) );
		System.out.println( "write: " + driver.set_configuration( records, false ) );
		System.out.println( "read: " + driver.get_configuration( records, false ) );
		records.values( ).forEach( r -> System.out.println( "  " + r.name + " = " + r.get_value( ) ) );
		// Switches on channel 2 with no extra parameter bytes; the test expects the module's relay
		// bits to read 2 afterwards.
		System.out.println( "switch: " + driver.exec( ECommandType.TURN_ON, 2, new byte[ 0 ] ) );
		HashMap< Integer, Object >	measures	= new HashMap<>( );
		System.out.println( "poll: " + driver.inquire( measures, null ) + " " + measures );
	}
}
