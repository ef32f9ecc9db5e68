// Stand-in for the analytics SDK's config answer, which can't be had here: the etag and the key/value
// parameters, written by the config server stand-in and read back with ByteReader.
package com.dataeye.model;

import com.dataeye.protocol.ByteReader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigResponse {
	public String etag = "";
	public final Map<String, String> params = new LinkedHashMap<>();

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(etag);
		out.writeInt(params.size());
		for (Map.Entry<String, String> param : params.entrySet()) {
			out.writeUTF(param.getKey());
			out.writeUTF(param.getValue());
		}
		return bytes.toByteArray();
	}

	public void read(ByteReader reader) throws IOException {
		etag = reader.readString();
		params.clear();
		for (int count = reader.readInt(); count > 0; count--) {
			params.put(reader.readString(), reader.readString());
		}
	}
}
