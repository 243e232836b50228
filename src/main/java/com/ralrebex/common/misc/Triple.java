/*
 * Mutable holder for three values of independent types, readable through the public fields or
 * through the numbered getters and setters.
 */
package com.ralrebex.common.misc;

public class Triple<T, S, U> {
  public T first;
  public S second;
  public U third;

  public Triple(T first, S second, U third) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
  }

  public T get1() {
    return first;
  }

  public void set1(T first) {
    this.first = first;
  }

  public S get2() {
    return second;
  }

  public void set2(S second) {
    this.second = second;
  }

  public U get3() {
    return third;
  }

  public void set3(U third) {
    this.third = third;
  }

  /**
   * Factory that infers the three type parameters from its arguments.
   */
  public static <T, S, U> Triple<T, S, U> get(T first, S second, U third) {
    return new Triple<T, S, U>(first, second, third);
  }
}
