/*
 * Holds one Product in a public, non-final field set by the constructor.
 */
package app.bean;

import com.zalletia.letsgo.pojo.proto.Product;

public class ProductDeleteEvent {
    public Product product;
    public ProductDeleteEvent(Product product){
        this.product = product;
    }
}
