// Stand-in for the platform's record of one module setting.
package c5277_configuration;

public class ConfigurationRecord {
	public final	String	name;
	private final	String	value;

	public ConfigurationRecord( int l_id, String l_name, String l_value ) {
		name	= l_name;
		value	= l_value;
	}
	public String get_value( ) {
		return value;
	}
}
