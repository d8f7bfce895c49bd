/*
 * Fallback supplier that always returns the string it was built with.
 */
package app.support;

final class ConstantStringSupplier extends StringPrefs.StringSupplier {
  final String value;

  ConstantStringSupplier(String value) {
    this.value = value;
  }

  @Override
  public String getValue() {
    return value;
  }
}
