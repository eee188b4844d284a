/*
 * Holds a dish entry's title, tips and optional content. Lombok generates getters and
 * equals/hashCode, and content stays null when the two-argument constructor is used.
 */
package unnamed;

import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
public class DishMainItem {

    String title;

    String tips;

    String content;

    public DishMainItem(String title, String tips) {
        this.title = title;
        this.tips = tips;
    }

    public DishMainItem(String title, String tips, String content) {
        this(title, tips);
        this.content = content;
    }

    @Override
    public String toString() {
        return "DishMainItemVO{title='" + title + "', tips='" + tips + "', content='" + content + "'}";
    }

}
