// Stand-in for the analytics SDK's config request, which can't be had here: the fields ConfigUpdateTask sets,
// written to bytes for the POST (strings, then the platform) and read back by the config server stand-in.
package com.dataeye.model;

import com.dataeye.protocol.ByteReader;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConfigRequest {
	public String appId;
	public String channelId;
	public String deviceUid;
	public String accountId;
	public String appVersion;
	public int platform;
	public String etag;

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (String value : new String[] { appId, channelId, deviceUid, accountId, appVersion, etag }) {
			out.writeUTF(value == null ? "" : value);
		}
		out.writeInt(platform);
		return bytes.toByteArray();
	}

	public void read(ByteReader reader) throws IOException {
		appId = reader.readString();
		channelId = reader.readString();
		deviceUid = reader.readString();
		accountId = reader.readString();
		appVersion = reader.readString();
		etag = reader.readString();
		platform = reader.readInt();
	}
}
