package app.bean;

import com.zalletia.letsgo.pojo.proto.Product;

public class ProductHolderM {
    /**
     * Not final; product may be null and can be replaced later.
     */
    public Product product;
    public ProductHolderM(Product product){
        this.product = product;
    }
}
