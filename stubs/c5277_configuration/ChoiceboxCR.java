// Stand-in for the platform's choice box record.
package c5277_configuration;

import java.util.HashMap;

public class ChoiceboxCR extends ConfigurationRecord {
	public final	HashMap< Integer, String >	items;
	public final	boolean						editable;

	public ChoiceboxCR( int l_id, String l_name, String l_value, HashMap< Integer, String > l_items ) {
		this( l_id, l_name, l_value, l_items, true );
	}
	public ChoiceboxCR( int l_id, String l_name, String l_value, HashMap< Integer, String > l_items, boolean l_editable ) {
		super( l_id, l_name, l_value );
		items		= l_items;
		editable	= l_editable;
	}
}
