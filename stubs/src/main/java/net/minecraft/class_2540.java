// Stand-in for Minecraft's FriendlyByteBuf (class_2540): bytes in a growable array with a read index (varints, UUIDs, strings, ids, positions, longs, booleans).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class class_2540 {
	private byte[] bytes = new byte[32];
	private int writeIndex;
	private int readIndex;

	public int readableBytes() {
		return this.writeIndex - this.readIndex;
	}

	private void put(int value) {
		if (this.writeIndex == this.bytes.length) {
			this.bytes = Arrays.copyOf(this.bytes, this.bytes.length * 2);
		}
		this.bytes[this.writeIndex++] = (byte) value;
	}

	private int take() {
		if (this.readIndex >= this.writeIndex) {
			throw new IndexOutOfBoundsException("No byte left to read at index " + this.readIndex);
		}
		return this.bytes[this.readIndex++] & 0xFF;
	}

	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			put(value & 0x7F | 0x80);
			value >>>= 7;
		}
		put(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			int part = take();
			value |= (part & 0x7F) << shift;
			if ((part & 0x80) == 0) {
				return value;
			}
		}
		// Minecraft's buffer throws a plain RuntimeException for a varint over five bytes.
		throw new IllegalArgumentException("VarInt longer than 5 bytes");
	}

	public class_2540 method_52974(long value) {
		for (int shift = 56; shift >= 0; shift -= 8) {
			put((int) (value >>> shift));
		}
		return this;
	}

	public long readLong() {
		long value = 0;
		for (int i = 0; i < 8; i++) {
			value = value << 8 | take();
		}
		return value;
	}

	public class_2540 method_52964(boolean value) {
		put(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		return take() != 0;
	}

	public class_2540 method_10797(UUID id) {
		method_52974(id.getMostSignificantBits());
		return method_52974(id.getLeastSignificantBits());
	}

	public UUID method_10790() {
		return new UUID(readLong(), readLong());
	}

	/** Writes the UTF-8 byte count as a varint, then the bytes; at most maxLength chars and maxLength * 3 bytes. */
	public class_2540 method_10788(String value, int maxLength) {
		if (value.length() > maxLength) {
			// Oversized strings throw IllegalArgumentException here, where Minecraft's buffer
			// throws Netty's EncoderException.
			throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
		}
		byte[] utf = value.getBytes(StandardCharsets.UTF_8);
		if (utf.length > maxLength * 3) {
			throw new IllegalArgumentException("String too big (was " + utf.length + " bytes encoded, max " + maxLength * 3 + ")");
		}
		method_10804(utf.length);
		for (byte b : utf) {
			put(b);
		}
		return this;
	}

	public String method_10800(int maxLength) {
		int length = method_10816();
		// Bad lengths throw IllegalArgumentException here and a short buffer
		// IndexOutOfBoundsException, where Minecraft's buffer throws Netty's DecoderException for
		// each.
		if (length < 0 || length > maxLength * 3) {
			throw new IllegalArgumentException("Encoded string length " + length + " is outside 0.." + maxLength * 3);
		}
		if (length > readableBytes()) {
			throw new IndexOutOfBoundsException("String of " + length + " bytes, only " + readableBytes() + " left");
		}
		String value = new String(this.bytes, this.readIndex, length, StandardCharsets.UTF_8);
		this.readIndex += length;
		if (value.length() > maxLength) {
			throw new IllegalArgumentException("String too long (was " + value.length() + " characters, max " + maxLength + ")");
		}
		return value;
	}

	public class_2540 method_10812(class_2960 id) {
		return method_10788(id.toString(), 32767);
	}

	public class_2960 method_10810() {
		return class_2960.method_60654(method_10800(32767));
	}

	/** Packs x and z into 26 bits each and y into 12 bits of one long. */
	public class_2540 method_10807(class_2338 pos) {
		return method_52974(((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10260() & 0x3FFFFFF) << 12 | pos.method_10264() & 0xFFF);
	}

	public class_2338 method_10811() {
		long packed = readLong();
		return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}
}
