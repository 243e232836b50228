package com.ralrebex.configclasses.util;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * representation of the steps of the form currently displayed - e.g. root,subsection,subsection
 */
public class FormSteps
{
	/**
	 * Ordered path of form steps; the last entry is the current one.
	 */
	private List<String> steps;

	/**
	 * Starts empty and is used only by getCopy; the public constructor always yields at least one
	 * step.
	 */
	private FormSteps() {
		super();

		steps = new ArrayList<String>();
	}

	/**
	 * @param commaSeparated
	 */
	public FormSteps(String commaSeparated) {

		super();

		if (commaSeparated == null || commaSeparated.isEmpty()) {
			// Null or empty input means the form root.
			commaSeparated = "root";
		}
		steps = StringUtils.splitByComma(commaSeparated);
	}

	/**
	 * @return steps
	 */
	public List<String> getSteps() {
		return steps;
	}

	/**
	 * @return copy
	 */
	public FormSteps getCopy() {
		FormSteps formSteps = new FormSteps();
		// A separate list, so the copy and the original can change steps independently.
		formSteps.steps.addAll(steps);
		return formSteps;
	}

	/**
	 * reduce to a single step
	 * @param step
	 */
	public void applySingleStep(String step) {
		steps.clear();
		steps.add(step);
	}

	/**
	 * Add a step
	 * @param step
	 */
	public void add(String step) {
		steps.add(step);
	}

	/**
	 * @return comma separated list of steps
	 */
	public String getCommaSeparated() {
		return StringUtils.joinWithComma(steps);
	}

	/**
	 * Remove last step
	 */
	public void removeLastStep() {
		// Removing the only step leaves the list empty, and isRoot then returns false.
		if (steps.isEmpty()) {
			Log.warning("Cannot remove last step");
			return;
		}
		steps.remove(steps.size() - 1);
	}

	/**
	 * @return True when currently in the root of the form
	 */
	public boolean isRoot() {
		// True only for exactly one step named root; a deeper path that starts at root is false.
		return steps.size() == 1 && "root".equals(steps.get(0));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(steps);
		return sb.toString();
	}

}
