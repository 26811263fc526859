/*
 * Sorts an argument array into flags, options with values and leftover arguments, checking each
 * name against the allowed names passed to the constructor. An argument starting with "--" plus a
 * name is looked up whole, a single "-" followed by letters is split into one-letter names, and a
 * bare "--" sends everything after it to the leftovers. Flags are stored as the shared FLAG marker
 * and options as their value string, which is how hasFlag, hasOption and getOption tell them
 * apart. Every bad argument is collected and reported in one exception at the end.
 */
package com.ibm.retail.di.util;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses command line arguments into flags, options with values,
 * and remaining arguments.
 */
public class CommandLine
{
	static String COPYRIGHT =
		"\n\n(C) Copyright IBM Corp. 2002.\n\n";

	/**
	 * Both constants are compared with ==, so these exact instances must be stored as markers;
	 * FLAG also serves as the stored value for a flag that was seen.
	 */
	private static final Boolean FLAG = Boolean.FALSE;
	private static final Boolean OPTION = Boolean.TRUE;

	/**
	 * Long names are String keys and short names are Character keys, so callers must query with
	 * the matching type.
	 */
	private Hashtable options;
	private String[] otherArgs;

	/**
	 * Parses args against the allowed flags and options. Unless
	 * remainingArgs is negative, exactly that many non-option
	 * arguments must remain.
	 *
	 * @throws InvalidCommandLineArgument listing any invalid arguments
	 */
	public CommandLine(
		String[] args,
		Character[] shortFlags,
		Character[] shortOptions,
		String[] longFlags,
		String[] longOptions,
		int remainingArgs
	)
		throws InvalidCommandLineArgument {
		options = new Hashtable(5, 1);
		boolean invalid = false;
		StringBuffer invalidLongArg = new StringBuffer();
		Vector otherArgsTemp = new Vector();
		Hashtable allowedOptions = new Hashtable(5, 1);

		// create the hash for faster searching
		if (shortFlags != null) {
			for (int i = 0; i < shortFlags.length; i++) {
				allowedOptions.put(shortFlags[i], FLAG);
			}
		}
		if (shortOptions != null) {
			for (int i = 0; i < shortOptions.length; i++) {
				allowedOptions.put(shortOptions[i], OPTION);
			}
		}
		if (longFlags != null) {
			for (int i = 0; i < longFlags.length; i++) {
				allowedOptions.put(longFlags[i], FLAG);
			}
		}
		if (longOptions != null) {
			for (int i = 0; i < longOptions.length; i++) {
				allowedOptions.put(longOptions[i], OPTION);
			}
		}

		// Example: with flag 'v' and option 'o', {"-vo", "out", "x"} sets 'v', maps 'o' to "out"
		// and leaves {"x"}.
		int i = 0;
		while (i < args.length) {

			String currentArg = args[i];

			// The "--" delimiter is a special case
			if (currentArg.equalsIgnoreCase("--")) {
				++i;
				while (i < args.length) {
					otherArgsTemp.addElement(args[i]);
					++i;
				}
			} else

				// First, handle the long args
				if (isLongOption(currentArg)) {
					++i;

					currentArg = currentArg.substring(2);

					Boolean type = (Boolean) allowedOptions.get(currentArg);
					if (type == FLAG) {
						setHasFlag(currentArg);
					} else
						if (type == OPTION && i < args.length && !isLongOptionOrOptionList(args[i])) {
							setHasOption(currentArg, args[i++]);
						} else {
							invalid = true;
							addToInvalidList(invalidLongArg, currentArg);
						}

				} else

					// Handles any option from a list of options
					if (isOptionList(currentArg)) {
						++i;
						for (int j = 1; j < currentArg.length(); ++j) {
							Character chr = new Character(currentArg.charAt(j));
							Boolean type = (Boolean) allowedOptions.get(chr);
							if (type == FLAG) {
								setHasFlag(chr);
							} else
								if (type == OPTION && j == currentArg.length() - 1 && i < args.length && !isLongOptionOrOptionList(args[i])) {
									setHasOption(chr, args[i++]);
								} else {
									invalid = true;
									addToInvalidList(invalidLongArg, chr.toString());
								}
						}
					} else {
						otherArgsTemp.addElement(args[i++]);
					}
		}
		// Only leftovers past the expected count are named in the message; with too few leftovers
		// the exception is still thrown.
		if (remainingArgs >= 0 && otherArgsTemp.size() != remainingArgs) {
			invalid = true;
			for (i = remainingArgs; i < otherArgsTemp.size(); i++) {
				addToInvalidList(invalidLongArg, (String) otherArgsTemp.elementAt(i));
			}
		}

		if (invalid) {
			throw new InvalidCommandLineArgument(invalidLongArg.toString());
		}

		otherArgs = new String[otherArgsTemp.size()];
		otherArgsTemp.copyInto(otherArgs);
	}

	public CommandLine(
		String[] args,
		Character[] shortFlags,
		Character[] shortOptions,
		String[] longFlags,
		String[] longOptions)
		throws InvalidCommandLineArgument {
		this(args, shortFlags, shortOptions, longFlags, longOptions, -1);
	}

	public CommandLine(
		String[] args,
		Character[] shortFlags,
		Character[] shortOptions,
		int remainingArgs)
		throws InvalidCommandLineArgument {
		this(args, shortFlags, shortOptions, null, null, remainingArgs);
	}

	public CommandLine(String[] args, Character[] shortFlags, Character[] shortOptions)
		throws InvalidCommandLineArgument {
		this(args, shortFlags, shortOptions, null, null, -1);
	}

	private void addToInvalidList(StringBuffer sb, String option) {
		sb.append(option);
		sb.append(" ");
	}

	protected boolean isOptionList(String option) {
		// The charAt(1) check keeps "--name" out of this branch, so it reaches the long-name
		// handling.
		return (option.length() > 1) && (option.startsWith("-")) && (option.charAt(1) != '-');
	}

	protected boolean isLongOption(String option) {
		return (option.length() > 2) && (option.startsWith("--"));
	}

	protected boolean isLongOptionOrOptionList(String option) {
		return isOptionList(option) || isLongOption(option);
	}

	protected void setHasFlag(String flag) {
		options.put(flag, FLAG);
	}

	protected void setHasFlag(Character flag) {
		options.put(flag, FLAG);
	}

	protected void setHasOption(String option, String value) {
		options.put(option, value);
	}

	protected void setHasOption(Character option, String value) {
		options.put(option, value);
	}

	public boolean hasFlag(Object option) {
		Object opt = options.get(option);
		return opt == FLAG;
	}

	public boolean hasOption(Object option) {
		Object opt = options.get(option);
		// Any stored entry other than FLAG is an option's value string.
		return (opt != null) && (opt != FLAG);
	}

	public String getOption(Object option) {
		Object opt = options.get(option);
		if (opt instanceof String) {
			return (String) opt;
		} else {
			return null;
		}
	}

	public String[] getRemainingArgs() {
		// A copy is returned so callers cannot change the parsed leftovers.
		String[] copy = new String[otherArgs.length];
		System.arraycopy(otherArgs, 0, copy, 0, otherArgs.length);

		return copy;
	}
}
