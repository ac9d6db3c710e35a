/*
 * Loads a questionnaire's questions, submits a user's answers, and loads the answered
 * questionnaire with how many people chose each option. Each method sends one tagged
 * AppHttpRequest and forwards its request hooks to an optional HttpRequestListener. As in the
 * other models, code 0 is success, 1 is a token error and any other code is a response error.
 * Option texts and user choices arrive as single strings joined by "_" and are split into arrays
 * on AskBean.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AskBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailModel extends BaseModel {
    /**
     * Tags let cancelRequest drop pending info, submit and result requests.
     */
    public static final String TAG_REQUEST_INFO = "tag_request_info";
    public static final String TAG_SUBMIT = "tag_submit";
    public static final String TAG_REQUEST_SUBMITTED  = "tag_request_submitted";

    //问卷提交
    public void submit(String contentArr, int anquestionid, final HttpRequestListener<String> listener) {
        // contentArr is sent as one string exactly as the caller built it, and success reports
        // only the server's description.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/questionnaire/commit", TAG_SUBMIT);
        request.setMethod(1);
        request.addParam("contentArr", contentArr);
        request.addParam("anquestionid", anquestionid);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");

                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Loads the questions of the questionnaire whose id is sent as "infoId"; each AskBean gets
     * questionId, title and the split option list.
     */
    public void requestInfo(int questionId, final HttpRequestListener<List<AskBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/questionnaire/info", TAG_REQUEST_INFO);
        request.setMethod(1);
        request.addParam("infoId", questionId);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");

                if (code == 0) {
                    // The success callback receives this "type" value in the place where other
                    // methods pass the code, so a response without "type" reports 0.
                    int type = response.optInt("type");

                    JSONArray array = response.optJSONArray("questionnaireList");
                    if (array != null) {
                        List<AskBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            AskBean bean = new AskBean();
                            bean.setId(object.optInt("questionId"));
                            bean.setTitle(object.optString("title"));
                            // split("_") turns "Yes_No_Maybe" into three options; trailing empty
                            // parts are dropped, so "A_B_" gives two, and an empty or missing
                            // content gives one empty option.
                            bean.setContent(object.optString("content").split("_"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(type, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(type, new ArrayList<AskBean>());
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_INFO);
        RequestManager.cancelAll(TAG_SUBMIT);
        RequestManager.cancelAll(TAG_REQUEST_SUBMITTED);
    }

    /**
     * Loads the answered questionnaire for "infoId": besides the fields requestInfo reads, each
     * AskBean gets the user's split choices and, when present, the per-option head counts.
     */
    public void requestsubmitted(int questionId, final HttpRequestListener<List<AskBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/questionnaire/showBarChart", TAG_REQUEST_SUBMITTED);
        request.setMethod(1);
        request.addParam("infoId", questionId);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");

                if (code == 0) {

                    JSONArray array = response.optJSONArray("questionnaireList");
                    if (array != null) {
                        List<AskBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            AskBean bean = new AskBean();
                            bean.setId(object.optInt("questionId"));
                            bean.setTitle(object.optString("title"));
                            bean.setContent(object.optString("content").split("_"));
                            // userchoose is split the same way as content, so a missing value
                            // yields a single empty choice rather than none.
                            bean.setUserchoose(object.optString("userchoose").split("_"));
                            // Head counts are collected in array order from each element's
                            // "number"; when "population" is absent, setmPeopleNum is never
                            // called, and a non-object element throws JSONException out of
                            // OnResponse.
                            JSONArray populationArray = object.optJSONArray("population");
                            if (populationArray != null) {
                                List<Integer> peopleNum = new ArrayList<>();
                                for (int m = 0; m < populationArray.length(); m++) {
                                    JSONObject numbers = populationArray.getJSONObject(m);
                                    peopleNum.add(numbers.optInt("number"));
                                }
                                bean.setmPeopleNum(peopleNum);
                            }
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<AskBean>());
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

}
