/*
 * Holds one Product in a public, non-final field set by the constructor.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.Product;

public class ProductAddEvent {
    public Product product;
    public ProductAddEvent(Product product){
        this.product = product;
    }
}
