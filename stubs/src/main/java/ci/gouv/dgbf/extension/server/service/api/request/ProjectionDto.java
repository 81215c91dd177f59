// Stand-in of the extension library's projection: the fields to read.
package ci.gouv.dgbf.extension.server.service.api.request;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

@Getter
public class ProjectionDto {

	List<String> names = new ArrayList<>();

	public ProjectionDto addNames(String...names) {
		this.names.addAll(List.of(names));
		return this;
	}

}
