// Stand-in for com.installshield.product.ProductException of the installer runtime (not served).
package com.installshield.product;

/*
 * Stand-in for com.installshield.product.ProductException of the installer runtime (not served):
 * a failed product action; it marks the install or uninstall as failed.
 */
public class ProductException extends Exception {
    public ProductException(String message) { super(message); }

    public ProductException(Throwable cause) { super(String.valueOf(cause), cause); }
}
