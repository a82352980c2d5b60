/*
 * Gson type token for List<PScoreRecordEntity>, used by RspScoreRecordList so each array element
 * decodes as a PScoreRecordEntity.
 */
package com.billy.sdclean.http.rsp;

import com.billy.sdclean.entity.PScoreRecordEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ScoreRecordListTypeToken extends TypeToken<List<PScoreRecordEntity>>{
	final RspScoreRecordList owner;

	ScoreRecordListTypeToken(RspScoreRecordList owner) {
		super();
		this.owner = owner;
	}
}
