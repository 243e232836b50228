/*
 * Abstract base for placeholders that each carry one target string, set at construction and read
 * through getTarget; static factories build the rendered and special subclasses.
 */
package com.ralrebex.htmlclient.html.basic.placeholder;

public abstract class Placeholder {

	private String target;

	public Placeholder(String target) {
		super();
		this.target = target;
	}

	public String getTarget() {
		return target;
	}

	public static PlaceholderRendered createRendered(String target) {
		return new PlaceholderRendered(target);
	}

	public static PlaceholderSpecial createSpecial(String target) {
		return new PlaceholderSpecial(target);
	}

	@Override
	public String toString() {
		// Prints the runtime class name with the target, e.g. PlaceholderRendered [target='main']
		// for a rendered placeholder with target main.
		StringBuilder builder = new StringBuilder();
		builder.append(this.getClass().getSimpleName() + " [");
		builder.append("target='");
		builder.append(target);
		builder.append("']");

		return builder.toString();
	}

}
