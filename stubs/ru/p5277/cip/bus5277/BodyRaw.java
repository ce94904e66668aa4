// Stand-in for the platform's packet body: bytes read one after another.
package ru.p5277.cip.bus5277;

import java.util.Arrays;

public class BodyRaw {
	private final	byte[]	data;
	private			int		pos;

	public BodyRaw( byte[] l_data, int l_offset, int l_length ) {
		data	= Arrays.copyOfRange( l_data, l_offset, l_offset + l_length );
	}
	public int get_byte( ) {
		return data[ pos++ ] & 0xFF;
	}
	public byte[] get_data( ) {
		return data;
	}
}
