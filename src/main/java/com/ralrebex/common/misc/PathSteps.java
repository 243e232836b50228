/*
 * Represents a location in a JDOM document as an ordered list of (element name, index) steps,
 * optionally ending at an attribute name or a content marker. Instances are built in several ways:
 * from a JDOM Attribute or Content through XmlUtils path lookup, from step strings such as
 * "name[2]", from a persisted "/"-separated string, or by copying another instance. The step list
 * can be edited, compared by prefix or equality, and rendered as strings. It can also be resolved
 * against a Document through XmlUtils.getElement to fetch an element or a value.
 */
package com.ralrebex.common.misc;

import java.io.Serializable;
import java.util.ArrayList;

import org.jdom2.Attribute;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;

/**
 * a data path descriptor
 */
public class PathSteps implements Serializable {

	private static final long serialVersionUID = 550171275868726587L;

	/**
	 * Ordered steps from the root downwards, each a name with an integer index; equals and
	 * hashCode look only at this list.
	 */
	private ArrayList<PairPlain> steps = new ArrayList<PairPlain>();
	/**
	 * Set only by a "#" segment in a persisted string or by copying; a non-null first value marks
	 * the path as pointing to content, and persist appends it as the last segment.
	 */
	private PairPlain contentStep = new PairPlain();
	/**
	 * Null unless the path ends at an attribute; the *Full string methods append it after "@".
	 */
	private String attrName = null;

	/**
	 * Takes the path of the attribute's parent element from the document root, then records the
	 * namespaced attribute name so that getValueForDocument returns the attribute value rather
	 * than the element value.
	 */
	public PathSteps(Attribute attribute) {
		Element element = attribute.getParent();
		Element rootElement = XmlUtils.getRootElement(element);
		PathSteps steps = XmlUtils.getPathSteps(element, rootElement);
		initFromPath(steps);
		this.attrName = XmlUtils.getNameWithNamespace(attribute);
	}

	public PathSteps(Content content) {
		Element rootElement = XmlUtils.getRootElement(content);
		PathSteps steps = XmlUtils.getPathSteps(content, rootElement);
		initFromPath(steps);
	}

	/**
	 * Each string is a name, optionally followed by "[n]"; n is stored as parsed, so "item[2]"
	 * becomes ("item", 2) and a bare "item" becomes ("item", 0); a non-numeric index throws
	 * NumberFormatException.
	 */
	public PathSteps(String[] steps) {
		for (int i = 0; i < steps.length; i++) {
			int pos;
			if (steps[i].indexOf("[") == -1) {
				addStep(steps[i], 0);
			} else {
				pos = steps[i].indexOf("[");
				String indexStr = steps[i].substring(pos + 1, steps[i].indexOf("]"));
				int indexParsed = Integer.parseInt(indexStr);
				addStep(steps[i].substring(0, pos), indexParsed);
			}
		}
	}

	public PathSteps(PathSteps other) {
		initFromPath(other);
	}

	/**
	 * Copies step values into new pairs and copies the two content-step values into this
	 * instance's own contentStep, so later edits to either path's list or contentStep do not reach
	 * the other.
	 */
	private void initFromPath(PathSteps other) {
		for (Pair<String, Integer> step : other.getStepsWithType()) {
			this.addStep(step.firstvalue, step.secondvalue);
		}
		this.contentStep.setFirst(other.contentStep.getFirst());
		this.contentStep.setSecond(other.contentStep.getSecond());
		
		this.attrName = other.attrName;
	}
	
	public PathSteps getClone() {
		return new PathSteps(this);
	}

	/**
	 * Writes each index plus one, so steps ("a",0),("b",2) render as "a[1]/b[3]"; attrName is left
	 * out here.
	 */
	public String getPathStringWithIndices() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.size(); i++) {
			Pair<String, Integer> step = this.get(i);
			sb.append(step.getFirst() + "[" + (step.getSecond() + 1) + "]");
			if (i != this.size() - 1) {
				sb.append("/");
			}
		}
		return sb.toString();
	}
	
	public String getPathStringWithIndicesFull() {
		String text = getPathStringWithIndices();
		if (attrName != null) {
			text += "@" + attrName;
		}
		return text;
	}

	public String getPathStringWithoutIndices() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < this.size(); i++) {
			Pair<String, Integer> step = this.get(i);
			sb.append(step.getFirst());
			if (i != this.size() - 1) {
				sb.append("/");
			}
		}
		return sb.toString();
	}
	
	public String getPathStringWithoutIndicesFull() {
		String text = getPathStringWithoutIndices();
		if (attrName != null) {
			text += "@" + attrName;
		}
		return text;
	}

	public PathSteps() {
	}

	/**
	 * True after a "#" segment was parsed or copied in; element-only paths leave contentStep
	 * empty.
	 */
	public boolean pointsToContent() {
		return this.contentStep.getFirst() != null;
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty path.
	 */
	public void removeFront() {
		this.steps.remove(0);
	}

	/**
	 * Checks that this path's steps are a prefix of the argument's; equal lengths pass, so a path
	 * counts as its own descendant. attrName and contentStep are not compared.
	 */
	public boolean isDescendant(PathSteps descendant) {
		if (descendant.size() < this.steps.size()) {
			return false;
		}

		int i = 0;
		for (Pair<String, Integer> step : getStepsWithType()) {
			if (!step.equals(descendant.get(i))) {
				return false;
			}
			i++;
		}
		return true;
	}

	public PathSteps(String persistedString) {
		this();

		if (persistedString == null || persistedString.length() == 0) {
			return;
		}

		String[] splitted = persistedString.split("/");
		for (String s : splitted) {
			if (s.startsWith("#")) {
				this.contentStep.setFirst(s);
				this.contentStep.setSecond(-1);
			} else if (s.startsWith("@")) {
				this.attrName = s.substring(1);
			} else {
				int index = s.indexOf("[");
				if (index != -1) {
					// A segment with "[" but no "]" after it makes substring throw
					// StringIndexOutOfBoundsException.
					int index2 = s.indexOf("]", index);
					String number = s.substring(index + 1, index2);
					this.addStep(s.substring(0, index), Integer.parseInt(number));
				} else {
					this.addStep(s, 0);
				}
			}
		}
	}

	/**
	 * Copies only the argument's step names past this path's length, each with index 0: this a/b
	 * and argument a/b/c/d give a/b/c[0]/d[0]. Nothing is added when the argument is not longer.
	 */
	public void appendToEndIfLonger(PathSteps second) {
		for (int i = this.size(); i < second.size(); i++) {
			this.addStep(second.get(i).getFirst(), 0);
		}
	}

	/**
	 * Appends every step name of the argument, with its index reset to 0.
	 */
	public void appendToEnd(PathSteps second) {
		for (int i = 0; i < second.size(); i++) {
			this.addStep(second.get(i).getFirst(), 0);
		}
	}

	public void addToFront(String text, int offset) {
		steps.add(0, new PairPlain(text, offset));
	}

	/**
	 * Returns this so calls can chain, as in new PathSteps().addStep("a",0).addStep("b",1).
	 */
	public PathSteps addStep(String text, int offset) {
		steps.add(new PairPlain(text, offset));
		return this;
	}

	public void reverse() {
		ArrayList<PairPlain> newSteps = new ArrayList<PairPlain>();
		for (int i = (steps.size() - 1); i >= 0; i--) {
			newSteps.add(steps.get(i));
		}
		this.steps = newSteps;
	}

	/**
	 * Returns a new Pair built from the stored values, so changing the result does not alter this
	 * path.
	 */
	public Pair<String, Integer> get(int index) {
		PairPlain pair = steps.get(index);
		return new Pair<String, Integer>((String) pair.getFirst(), (Integer) pair.getSecond());
	}

	public int size() {
		return steps.size();
	}

	/**
	 * Casts without a type check, so a non-PathSteps argument throws ClassCastException and null
	 * throws NullPointerException. attrName and contentStep are ignored, so an attribute path
	 * equals its element path.
	 */
	@Override
	public boolean equals(Object obj) {
		PathSteps other = (PathSteps) obj;
		if (this.steps.size() != other.size()) {
			return false;
		}

		for (int i = 0; i < this.steps.size(); i++) {
			if (!steps.get(i).equals(other.get(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Mixes the step count with each name and index using the 31 multiplier, covering only the
	 * steps that equals compares.
	 */
	@Override
	public int hashCode() {
		int hash = this.steps.size();
		for (PairPlain step : this.steps) {
			Object first = step.getFirst();
			Object second = step.getSecond();
			hash = 31 * hash + (first == null ? 0 : first.hashCode());
			hash = 31 * hash + (second == null ? 0 : second.hashCode());
		}
		return hash;
	}

	/**
	 * Equal steps plus null-safe equality of attrName; contentStep is still ignored.
	 */
	public boolean equalsConsiderAttribute(Object obj) {
		PathSteps other = (PathSteps) obj;
		boolean equals = this.equals(obj);
		if (equals) {
			return EqualsUtil.equalsNullSafe(this.attrName, other.attrName);
		}
		return equals;
	}

	/**
	 * Compares names position by position; a stored null name throws NullPointerException.
	 */
	public boolean equalsIgnoreIndices(PathSteps other) {
		if (this.steps.size() != other.size()) {
			return false;
		}

		for (int i = 0; i < this.steps.size(); i++) {
			if (!steps.get(i).getFirst().equals(other.get(i).firstvalue)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < this.steps.size(); i++) {
			if (i != 0) {
				sb.append(", ");
			}
			sb.append(this.steps.get(i));
		}
		return sb.toString();
	}

	public String toPathStringSimple() {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < this.steps.size(); i++) {
			if (i != 0) {
				sb.append("/");
			}
			sb.append(this.steps.get(i).getFirst());
		}
		return sb.toString();
	}

	/**
	 * Writes names only, so indices and attrName are dropped: steps ("a",1),("b",0) with content
	 * "#text" give "a/b/#text", which parses back with every index 0.
	 */
	public String persist() {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < this.steps.size(); i++) {
			if (i != 0) {
				sb.append("/");
			}
			sb.append(this.steps.get(i).getFirst());
		}
		if (contentStep.getFirst() != null) {
			sb.append("/" + contentStep.getFirst());
		}
		return sb.toString();
	}

	/**
	 * Returns the live object, so setting its values changes this path's pointsToContent and
	 * persist output.
	 */
	public PairPlain getContentStep() {
		return contentStep;
	}

	public String getAttrName() {
		return attrName;
	}

	/**
	 * Like isDescendant, but the argument must be strictly longer, so equal paths give false.
	 */
	public boolean isDeeper(PathSteps other) {
		// check if total length is longer than this one
		if (other.size() <= this.steps.size()) {
			return false;
		}

		// check if all this pathsteps match into deeper one
		for (int i = 0; i < this.steps.size(); i++) {
			if (!steps.get(i).equals(other.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Resolves the steps from the root with XmlUtils.getElement. With attrName set, it returns
	 * that attribute's value; otherwise it returns XmlUtils.getValueOrFirstChild of the element.
	 * Returns null when no element is found.
	 */
	public String getValueForDocument(Document document) {
		Element rootElement = document.getRootElement();

		Element elementFound = XmlUtils.getElement(rootElement, this, true);
		if (elementFound != null) {
			if (attrName != null) {
				// attribute
				return XmlUtils.getAttributeValue(elementFound, attrName);
			} else {
				// content
				return XmlUtils.getValueOrFirstChild(elementFound);
			}
		}

		return null;
	}

	/**
	 * A null document gives null instead of an exception.
	 */
	public Element getElementForDocument(Document document) {
		if (document == null) {
			return null;
		}

		Element rootElement = document.getRootElement();
		return XmlUtils.getElement(rootElement, this, true);
	}

	public String getLastStepName() {
		return (String) steps.get(steps.size() - 1).getFirst();
	}

	/**
	 * A fresh list of new Pair copies; the casts assume names are Strings and indices Integers.
	 */
	public ArrayList<Pair<String, Integer>> getStepsWithType() {
		ArrayList<Pair<String, Integer>> list = new ArrayList<Pair<String, Integer>>();

		for (PairPlain pair : steps) {
			list.add(new Pair<String, Integer>((String) pair.getFirst(), (Integer) pair.getSecond()));
		}
		return list;
	}

	/**
	 * A single-step path holding a copy of the last step; attrName and contentStep are not carried
	 * over, and an empty path throws IndexOutOfBoundsException.
	 */
	public PathSteps getLastStep() {
		PairPlain lastStep = steps.get(steps.size() - 1);
		PathSteps partSteps = new PathSteps();
		partSteps.addStep((String) lastStep.getFirst(), (Integer) lastStep.getSecond());
		return partSteps;
	}

	/**
	 * Varargs shortcut for the String[] constructor, e.g. PathSteps.get("a", "b[1]").
	 */
	public static PathSteps get(String... stepStrings) {
		return new PathSteps(stepStrings);
	}

}
