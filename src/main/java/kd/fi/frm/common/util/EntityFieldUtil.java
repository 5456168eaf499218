/*
 * Checks that the fields referenced by an expression belong to a single entry of an entity, and
 * resolves entry names and display names from entity metadata. validateDiffEntry turns the input
 * object into a brace expression, resolveProperties extracts field names from it, and
 * getEntryNameByPropName maps each field to its entry through getEntryFields. The resulting entry
 * is then compared with the entries already recorded in a cache string. Two static synchronized
 * maps hold entry field lists by entity name and entry display names by alias plus entry name, and
 * this class never removes entries from them.
 */
package kd.fi.frm.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.botp.CRFormula;
import kd.bos.entity.filter.FilterCondition;
import kd.bos.entity.filter.SimpleFilterRow;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.form.IFormView;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.fi.frm.common.model.Expression;
import kd.fi.frm.common.model.ReturnData;

public class EntityFieldUtil {
	public final static String KEY_BUTTON_CLICK = "ai_button_key";
	
	public final static String KEY_VCHTEMPEDIT_ROWINDEX = "ai_row_index";

    /**
     * Maps entity name to a map of entry name to field names, and is filled by getEntryFields. Two
     * threads that miss at the same time each build the map, and the later put replaces the
     * earlier one.
     */
    protected static final Map<String, Map<String, List<String>>> localCahce = Collections.synchronizedMap(new HashMap<>(16));
    
    /**
     * The key is the entity alias, a dot and the entry name; for example, alias x and entry e give
     * x.e. The value is the entry display name's locale value.
     */
    protected static final Map<String, String> numberlocalCahce = Collections.synchronizedMap(new HashMap<>(16));

    // 这些业务组件组不做跨分录校验
    private static final Set<String> escapeValidateGroupSet = new HashSet<String>(6) {
        {
            add("ai_condition-condition");
            add("ai_expiredate-fvoucherdatedesc"); 
            add("ai_expression-fvchtypedesc");
            add("ai_expiredate-fbizDatedesc");
            add("ai_expression-freferencedesc");
            add("ai_expression-fmatchfieldname");
        }
    };
    
	/**
	 * The lookbehind and lookahead keep the braces out of the match, and the lazy quantifier stops
	 * at the first closing brace. For example, {a}+{b.c} yields a and b.c.
	 */
	public final static String formulaPattern = "(?<=\\{)(.+?)(?=\\})"; // 匹配{ } 中的内容 如{主栏.DC.旧余额总计}
	
	/**
	 * Returns the first entry whose field list contains propName, or null. Header fields belong to
	 * no entry, so they give null. Iteration runs over a HashMap, so when the same field name
	 * exists in several entries, which entry is returned is not fixed.
	 */
	public static String getEntryNameByPropName(IDataEntityType entityType, String propName) {
	    Map<String, List<String>> entryFieldMap = getEntryFields(entityType);
	    if (null == entryFieldMap || entryFieldMap.isEmpty()) {
	        return null;
	    }
	    for (Map.Entry<String, List<String>> entryField : entryFieldMap.entrySet()) {
	        if (entryField.getValue().contains(propName)) {
	            return entryField.getKey();
	        }
	    }
	    return null;
	}

	/**
	 * 获取分录的显示名称，按实体别名和分录名缓存
	 *
	 * @param entityType 实体模型
	 * @param name       分录名
	 * @return 分录显示名称
	 */
	public static String getEntryDisplayName(IDataEntityType entityType, String name) {
	    if (null == entityType) {
	        return null;
	    }
	    // On a miss, only the top-level entry properties are scanned. If no entry has this name,
	    // nothing is cached, so every later call scans again and returns null.
	    String key = entityType.getAlias() + "." + name;
	    if (!numberlocalCahce.containsKey(key)) {
	        for (IDataEntityProperty property : entityType.getProperties()) {
	            if (property instanceof EntryProp) {
	                EntryProp entryProp = (EntryProp) property;
	                if (StringUtils.equals(name, entryProp.getName())) {
	                    String displayName = entryProp.getDisplayName().getLocaleValue();
	                    numberlocalCahce.put(key, displayName);
	                }
	            }
	        }
	    }
	    return numberlocalCahce.get(key);
	}
	
	/**
	 * Dispatches on the numeric value of the type. Formula extracts the brace-enclosed names and
	 * AiFormula splits on spaces. Any other type, and empty content, give null rather than an
	 * empty set.
	 */
	public static Set<String> resolveProperties(ExpressionType type, String content) {
		if (StringUtils.isEmpty(content)) {
			return null;
		}
		if (ExpressionType.Formula.getValue() == type.getValue()) {
			return formulaResolveProperties(content);
		} else if (ExpressionType.AiFormula.getValue() == type.getValue()) {
			return aiFormulaResolveProperties(content);
		} else {
			return null;
		}
	}

	/**
	 *  条件和汇总字段解析之处理空格隔开的
	 * @param content
	 * @return
	 */
	private static Set<String> aiFormulaResolveProperties(String content) {
		Set<String> ret = new HashSet<>();
		// Empty pieces are dropped, so repeated spaces add nothing. For example, "a  b a" yields
		// {a, b}.
		String[] props = StringUtils.split(content, " ");
		for (int i = 0; i < props.length; i++) {
			if (StringUtils.isNotEmpty(props[i])) {
				ret.add(props[i]);
			}
		}
		return ret;
	}

	/**
	 * 解析以{ }表示的汇总字段
	 * @param content
	 * @return
	 */
	private static Set<String> formulaResolveProperties(String content) {
		Set<String> ret = new HashSet<>();
		// The pattern is compiled on every call. Each find returns the text inside one pair of
		// braces, and the set removes repeated names.
		Pattern pattern = Pattern.compile(formulaPattern);
		Matcher matcher = pattern.matcher(content);
		while (matcher.find()) {
			ret.add(matcher.group());
		}
		return ret;
	}

	/**
	 * 返回分录名到该分录字段名（含子分录字段，不含id和seq）的映射，按实体名缓存
	 *
	 * @param entityType   实体模型
	 * @return
	 */
	private static Map<String, List<String>> getEntryFields(IDataEntityType entityType) {
	    if (null == entityType) {
	        return null;
	    }
	    Map<String, List<String>> ret;
	    // The cache is keyed by entity name, while the display-name cache uses the alias. Subentry
	    // fields are listed under their parent entry's name, so a subentry field resolves to the
	    // parent entry. id and seq are skipped at both levels, and an entry whose only fields are
	    // id and seq gets no key at all.
	    String cacheKey = entityType.getName();
	    if (localCahce.containsKey(cacheKey)) {
	        ret = localCahce.get(cacheKey);
	    } else {
	        ret = new HashMap<>();
	        for (IDataEntityProperty property : entityType.getProperties()) {
	            if (property instanceof EntryProp) {
	                EntryProp entryProp = (EntryProp) property;
	                String entryName = entryProp.getName();
	                DynamicObjectType entryType = entryProp.getDynamicCollectionItemPropertyType();
	                DataEntityPropertyCollection entryProperties = entryType.getProperties();
	                if (entryProperties != null && !entryProperties.isEmpty()) {
	                    for (IDataEntityProperty subProperty : entryProperties) {
	                        if (subProperty instanceof SubEntryProp) {
	                            SubEntryProp subEntryProp = (SubEntryProp) subProperty;
	                            DynamicObjectType subEntryType = subEntryProp.getDynamicCollectionItemPropertyType();
	                            DataEntityPropertyCollection subEntryProperties = subEntryType.getProperties();
	                            if (subEntryProperties != null && !subEntryProperties.isEmpty()) {
	                                for (IDataEntityProperty subEntryProperty : subEntryProperties) {
	                                    if ("id".equalsIgnoreCase(subEntryProperty.getName()) ||
	                                            "seq".equalsIgnoreCase(subEntryProperty.getName())) {
	                                        continue;
	                                    }
	                                    ret.computeIfAbsent(entryName, p -> new ArrayList<>()).add(subEntryProperty.getName());
	                                }
	                            }
	                            // This continue keeps the subentry property itself out of the
	                            // parent entry's field list.
	                            continue;
	                        }
	                        if ("id".equalsIgnoreCase(subProperty.getName()) ||
	                                "seq".equalsIgnoreCase(subProperty.getName())) {
	                            continue;
	                        }
	                        ret.computeIfAbsent(entryName, p -> new ArrayList<>()).add(subProperty.getName());
	                    }
	                }
	            }
	        }
	        localCahce.put(cacheKey, ret);
	    }
	    return ret;
	}

	/**
	 *
	 * @param exprObj
	 * @param currentFormId 业务组件组编码
	 * @param entitynumber 实体编码
	 * @param cacheValue 卡片缓存的值
	 * @return
	 */
	public static ReturnData validateDiffEntry(Object exprObj, String currentFormId,String entitynumber,String cacheValue) {
		// Every return path sets status to true. Callers therefore learn of a cross-entry or
		// mismatched-entry problem from the message, and of a valid single entry from the entry
		// name. A null input returns at once, before the form id is set.
		ReturnData returnData = new ReturnData();
		if (exprObj == null) {
			returnData.setStatus(true);
			return returnData;
		}
		MainEntityType entityType = getEntityType(entitynumber);
		String expression = "";
		ExpressionType type = null;
		if (exprObj instanceof Expression) {
			Expression vchExprObj = (Expression)exprObj;
			returnData.setDataStr(SerializationUtils.toJsonString(vchExprObj));
			expression = vchExprObj.getExpression();
			type = ExpressionType.Formula;
		} else if (exprObj instanceof CRFormula) {
			// Among CRFormula instances, the branch is chosen by exact runtime class name, so the
			// CRCondition branch is reached only when that class is a CRFormula subtype. Any other
			// class name leaves type null, and no fields are resolved.
			String typeName = exprObj.getClass().getName();
			if ("kd.bos.entity.botp.CRFormula".equals(typeName)) {
				CRFormula crExprObj = (CRFormula) exprObj;
				returnData.setDataStr(SerializationUtils.toJsonString(crExprObj));
				expression = crExprObj.getExpression();
				type = ExpressionType.AiFormula;
			} else if ("kd.bos.entity.botp.CRCondition".equals(typeName)) {
				CRCondition crExprObj = (CRCondition) exprObj;
				returnData.setDataStr(SerializationUtils.toJsonString(crExprObj));
				expression = getCRConditionExpression(crExprObj);
				type = ExpressionType.Formula;
			}
		} else if (exprObj instanceof String){
			// A dotted path becomes one brace pair per segment. For example, entry.field.sub gives
			// {entry}{field}{sub}, so each segment is looked up as a field name.
			String inputStr = (String) exprObj;
			returnData.setDataStr(inputStr);
			String[] fieldArr = StringUtils.split(inputStr, ".");
			StringBuilder sbExpression = new StringBuilder();
			for (int i = 0; i < fieldArr.length; i++) {
				sbExpression.append('{');
				sbExpression.append(fieldArr[i]);
				sbExpression.append('}');
			}
			expression = sbExpression.toString();
			type = ExpressionType.Formula;
		}
		returnData.setFormId(currentFormId);
		Set<String> properties = new HashSet<>(12);
		if (type != null) {
			properties  = resolveProperties(type, expression);
		}
		// Fields that are found in no entry are ignored. If none of the fields is in an entry,
		// entryMap stays empty and the result carries neither a message nor an entry name.
		if (properties != null &&  !properties.isEmpty()) {
			Map<String,List<String>> entryMap = new HashMap<>();
			properties.forEach(prop->{
				String entryName =  getEntryNameByPropName(entityType, prop);
				if (StringUtils.isNotEmpty(entryName)) {
					entryMap.computeIfAbsent(entryName,p->new ArrayList<>()).add(prop);
				}
			});
			if (!escapeValidateGroupSet.contains(currentFormId)) {
				if (entryMap.size() > 1) {
					returnData.setMessage(ResManager.loadKDString("摘要取值表达式中已配置的字段存在跨分录的情况，请检查",
						"EntityFieldUtil_0", "fi-frm-common",
						new Object[0]));
					returnData.setStatus(true);
					return returnData;
				} else if (1 == entryMap.size()) {
					String currentEntryName = entryMap.keySet().iterator().next();
					if (StringUtils.isNotEmpty(cacheValue)){
						// The cache string holds brace-wrapped formId:entryName pairs. Each pair
						// whose form id differs from the current one must name the same entry as
						// this expression; otherwise the message shows both display names, with
						// the current entry first.
						Set<String> values = formulaResolveProperties(cacheValue);
						//"{ai_expiredate:fexpiredatedate}{fbizDate:faccountentry}{ai_condition:condition}{ai_expression:freferencedesc}{hsod_sdp_multidim_manageitem:fcode}"
						// 每个实体编号往上追溯的分录是否相同
						for (String curValue : values) {
							String[] cacheValueArr = StringUtils.split(curValue,":");
							String formId = cacheValueArr[0];
							String entryName = cacheValueArr[1];
							// Pairs recorded for the current form are skipped, so that the form's
							// own earlier entry cannot conflict with its new expression.
							if (!formId.equals(currentFormId)){
								if (!StringUtils.equals(currentEntryName, entryName)) {
									String displayName = getEntryDisplayName(entityType, entryName);
									String currentDisplayName = getEntryDisplayName(entityType, currentEntryName);
									returnData.setStatus(true);
									returnData.setMessage(String.format(ResManager.loadKDString("表达式中配置的分录：%1$s和已配置的分录：%2$s不一致，请检查","EntityFieldUtil_1",
											"fi-frm-common", new Object[0]),
											currentDisplayName, displayName));
									return returnData;
								}
							}
						}
					}
					// The entry name is set only when the check passes, and only for forms outside
					// the escape set.
					returnData.setEntryName(currentEntryName);
				}
			}
			returnData.setStatus(true);
			return returnData;
		}
		returnData.setStatus(true);
		return returnData;
	}

	/**
	 *  把过滤行的字段和表达式中空格隔开的字段拼成{字段}形式的表达式
	 * @param crExprObj
	 * @return
	 */
	private static String getCRConditionExpression (CRCondition crExprObj) {
		// From each filter field name, only the part before the first dot is kept; for example,
		// entry.field gives {entry}. Then every space-separated token of the expression text is
		// wrapped in braces, so "a b" adds {a}{b}. A null condition gives null.
		if (crExprObj == null) {
			return null;
		}
		StringBuilder sbExpression = new StringBuilder();
		FilterCondition filterCondition = crExprObj.getFilterCondition();
		if (filterCondition != null) {
			List<SimpleFilterRow> rows = filterCondition.getFilterRow();
			for (SimpleFilterRow row : rows) {
				if (StringUtils.isNotEmpty(row.getFieldName())) {
					String[] fieldArr = StringUtils.split(row.getFieldName(), ".");
					sbExpression.append('{');
					sbExpression.append(fieldArr[0]);
					sbExpression.append('}');
				}
			}
		}
		if (StringUtils.isNotEmpty(crExprObj.getExpression())) {
			String[] props = StringUtils.split(crExprObj.getExpression(), " ");
			for (int i = 0; i < props.length; i++) {
				if (StringUtils.isNotEmpty(props[i])) {
					sbExpression.append('{');
					sbExpression.append(props[i]);
					sbExpression.append('}');
				}
			}
		}
		return sbExpression.toString();
	}

	public static String getCacheValueFromFormParameter(IFormView view) {
		Object objEntryName = view.getFormShowParameter()
				.getCustomParam("ai_vchtemplatecachekey");
		// Returns this custom parameter of the form as text, or null when the parameter is absent.
		return (objEntryName == null) ? null : objEntryName.toString();
	}

	private static MainEntityType getEntityType(String entitynumber) {
		return MetadataServiceHelper.getDataEntityType(entitynumber);
	}
}
