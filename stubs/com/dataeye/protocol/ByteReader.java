// Stand-in for the analytics SDK's protocol reader, which can't be had here: reads the config exchange's bytes
// as java.io.DataOutputStream writes them (big-endian ints, length-prefixed UTF-8 strings).
package com.dataeye.protocol;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ByteReader {
	private final DataInputStream in;

	public ByteReader(byte[] bytes) {
		in = new DataInputStream(new ByteArrayInputStream(bytes));
	}

	public int readInt() throws IOException {
		return in.readInt();
	}

	public String readString() throws IOException {
		return in.readUTF();
	}
}
