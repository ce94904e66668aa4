// Stand-in for the platform's SETTINGS_WRITE body: offset, then the bytes.
package ru.p5277.cip.bus5277;

import java.nio.ByteBuffer;

public class BodySettingsWrite extends BodyRaw {
	public BodySettingsWrite( int l_offset, byte[] l_bytes ) {
		super( ByteBuffer.allocate( 1 + l_bytes.length ).put( (byte)l_offset ).put( l_bytes ).array( ), 0, 1 + l_bytes.length );
	}
}
