// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs literal-only commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** Only literal nodes are supported: input is a list of words separated by single spaces. */
public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	/** Builds command and merges it into the root; returns the built node. */
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/**
	 * Strips one leading "/", follows each word to the usable child of that name and runs the
	 * command of the last node.
	 */
	public int execute(String input, S source) throws CommandSyntaxException {
		String command = input.startsWith("/") ? input.substring(1) : input;
		CommandNode<S> node = root;
		for (String word : command.split(" ", -1)) {
			CommandNode<S> child = node.getChild(word);
			if (child == null || !child.canUse(source)) {
				throw new CommandSyntaxException("Unknown or incomplete command: " + input);
			}
			node = child;
		}
		if (node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source));
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}
}
