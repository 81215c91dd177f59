// Stand-in of the extension library's filter: the values to match.
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

@Getter
public class FilterDto {

	Map<String, Object> criterias = new HashMap<>();

	public void addCriteria(String name, Object value) {
		criterias.put(name, value);
	}

}
