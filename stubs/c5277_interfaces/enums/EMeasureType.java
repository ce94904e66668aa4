// Stand-in for the platform's measure types.
package c5277_interfaces.enums;

public enum EMeasureType {
	CNTR_PORT;

	public int get_id( ) {
		return ordinal( );
	}
}
