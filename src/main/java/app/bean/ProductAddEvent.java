package app.bean;

import com.zalletia.letsgo.pojo.proto.Product;

public class ProductHolderL {
    /**
     * Not final; product may be null and can be replaced later.
     */
    public Product product;
    public ProductHolderL(Product product){
        this.product = product;
    }
}
