// Stand-in of the extension library's client type.
package ci.gouv.dgbf.extension.server.service.api;

import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;

import java.util.List;

import lombok.Value;

public interface Client<T> {

	Response<T> getMany(ProjectionDto projection, FilterDto filter, Object pagination, String userIdentifier, Object audit);

	@Value
	class Response<T> {
		List<T> datas;
	}

}
