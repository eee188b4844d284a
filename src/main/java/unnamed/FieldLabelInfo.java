package unnamed;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.List;

@Generated
public interface FieldLabelInfo {

    /**
     * @return the parent id
     */
    long getParentId();

    String getContent();

    String getMyName();

    /**
     * @return the parent name
     */
    String getParentName();

    String getDescribe();

    /**
     * @return the child id
     */
    long getChildId();

    /**
     * @return the child name
     */
    String getChildName();

    boolean isLabelVisible();

    FieldControlDetails getFields();

    List<String> getLabelContent();

    int getOperations();

    int getBelong();
}
