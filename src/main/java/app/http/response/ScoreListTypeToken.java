/*
 * TypeToken subclass fixing List<PScoreListItemEntity>, so Gson knows the element type of the list
 * it builds.
 */
package app.http.response;

import com.common.entity.PScoreListItemEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ScoreListTypeToken extends TypeToken<List<PScoreListItemEntity>> {
	final ScoreListResponse owner;

	ScoreListTypeToken(ScoreListResponse owner) {
		this.owner = owner;
	}
}
