/*
 * Single-method contract that turns one raw Object into another Object.
 */
package app.consent;

public interface Transformer {
   Object transform(Object raw);
}
