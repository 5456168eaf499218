// Stand-in for the host platform's EntryProp: an entry of an entity, with the type of its rows.
package kd.bos.entity.property;

import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class EntryProp extends FieldProp {

    private final LocaleString displayName;
    private final DynamicObjectType itemType;

    public EntryProp(String name, String displayName, DynamicObjectType itemType) {
        super(name);
        this.displayName = new LocaleString(displayName);
        this.itemType = itemType;
    }

    public LocaleString getDisplayName() {
        return displayName;
    }

    public DynamicObjectType getDynamicCollectionItemPropertyType() {
        return itemType;
    }
}
