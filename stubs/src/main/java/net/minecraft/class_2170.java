// Stand-in for Minecraft's Commands (class_2170): the command dispatcher, literals and permission checks.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Predicate;

public class class_2170 {
	public static final int field_31839 = 2;
	private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

	public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
		return LiteralArgumentBuilder.literal(literal);
	}

	public static Predicate<class_2168> method_71774(int level) {
		return source -> source.method_9259(level);
	}

	public CommandDispatcher<class_2168> method_9235() {
		return this.dispatcher;
	}

	/** Runs a command line; a command that cannot run tells the source why and gives 0. */
	public int method_44252(class_2168 source, String command) {
		try {
			return this.dispatcher.execute(command, source);
		} catch (CommandSyntaxException exception) {
			source.method_9213(class_2561.method_43470(exception.getMessage()));
			return 0;
		}
	}

	public enum class_5364 {
		field_25419
	}
}
