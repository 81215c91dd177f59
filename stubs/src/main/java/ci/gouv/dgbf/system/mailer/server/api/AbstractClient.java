// Stand-in of the mailer server's storage, in memory.
package ci.gouv.dgbf.system.mailer.server.api;

import ci.gouv.dgbf.extension.server.service.api.Client;
import ci.gouv.dgbf.extension.server.service.api.request.FilterDto;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

@RequiredArgsConstructor
public abstract class AbstractClient<T> implements Client<T> {

	static final Map<String, Object> DATAS = Collections.synchronizedMap(new LinkedHashMap<>());
	static final Map<String, String> FIELDS = Map.of("identifiant", "identifier", "sujet", "subject", "corps", "body", "idGroupeFichiers", "fileGroupIdentifier",
			"idMail", "mailIdentifier", "adresse", "address");
	static final AtomicLong SEQUENCE = new AtomicLong();

	final Class<T> type;

	@Override
	public Response<T> getMany(ProjectionDto projection, FilterDto filter, Object pagination, String userIdentifier, Object audit) {
		return new Response<>(all(type).filter(dto -> filter == null || filter.getCriterias().entrySet().stream()
				.allMatch(criteria -> Objects.equals(criteria.getValue(), get(dto, criteria.getKey())))).map(dto -> project(dto, projection)).toList());
	}

	@SneakyThrows
	T project(T dto, ProjectionDto projection) {
		T copy = type.getDeclaredConstructor().newInstance();
		for(String name : projection.getNames())
			field(name).set(copy, get(dto, name));
		return copy;
	}

	@SneakyThrows
	Object get(T dto, String name) {
		return field(name).get(dto);
	}

	@SneakyThrows
	Field field(String name) {
		Field field = type.getDeclaredField(FIELDS.get(name));
		field.setAccessible(true);
		return field;
	}

	String add(Function<String, T> dto) {
		String identifier = type.getSimpleName().charAt(0) + String.valueOf(SEQUENCE.incrementAndGet());
		DATAS.put(identifier, dto.apply(identifier));
		return identifier;
	}

	static <X> Stream<X> all(Class<X> type) {
		return DATAS.values().stream().filter(type::isInstance).map(type::cast);
	}

	static <X> X find(Class<X> type, String identifier) {
		Object data = DATAS.get(identifier);
		if(!type.isInstance(data))
			throw new IllegalArgumentException(type.getSimpleName() + " inconnu : " + identifier);
		return type.cast(data);
	}

}
