package unnamed;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.List;

import lombok.Data;

/**
 * 做法-商品列表vo
 */
@Data
@Generated
public class DishMethodDetailVO {
    /**
     * 做法id
     */
    private Long methodId;
    /**
     * 做法name
     */
    private String methodName;
    /**
     * 所属品类id
     */
    private Long categoryId;
    /**
     * 所属品类name
     */
    private String categoryName;
    /**
     * 品牌id
     */
    private Object brandId;
    /**
     * 规格价格类型
     */
    private int flexiblePriceType;
    /**
     * 规格统一加价
     */
    private Long flexiblePriceValue;
    /**
     * 商品列表
     */
    private List<ParamsLinkDishVO> goods;
}
