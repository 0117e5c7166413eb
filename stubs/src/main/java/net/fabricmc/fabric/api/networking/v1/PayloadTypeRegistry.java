// Stand-in for Fabric API's PayloadTypeRegistry: the codec registered for each payload type, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
	private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>();
	private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>();
	private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

	private PayloadTypeRegistry() {
	}

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return C2S;
	}

	public static PayloadTypeRegistry<class_9129> playS2C() {
		return S2C;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		this.codecs.put(id.comp_2242(), codec);
	}

	public java.util.Set<class_2960> ids() {
		return this.codecs.keySet();
	}

	/** The payload as the other side receives it: written to the buffer with its registered codec and read back whole. */
	@SuppressWarnings("unchecked")
	public class_8710 transfer(class_8710 payload, B buffer) {
		class_2960 id = payload.method_56479().comp_2242();
		class_9139<? super B, class_8710> codec = (class_9139<? super B, class_8710>) this.codecs.get(id);
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + id + " is not registered for this direction");
		}
		codec.encode(buffer, payload);
		class_8710 received = codec.decode(buffer);
		if (buffer.readableBytes() > 0) {
			throw new IllegalArgumentException("Payload " + id + " left " + buffer.readableBytes() + " bytes unread");
		}
		return received;
	}
}
