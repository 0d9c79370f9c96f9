/*
 * Wraps an HTTP map API that answers in XML, and in JSON for the key check. Each search method
 * builds a query URL on baseUrl, fetches it on a new background thread through fetchDocument, maps
 * the returned elements onto PoiInfo, Polyline or AddressInfo objects, and hands them to a
 * callback on that same worker thread. setRootPath must run first, since every URL is prefixed
 * with the static baseUrl it sets. authenticate and getTrafficInfo read and update flags held in
 * rg.SdkConfig, and reverseGeocode first filters coordinates with isInBounds; failures mostly come
 * back as empty or null results rather than exceptions.
 */
package com.skt.Tmap;

import android.graphics.Color;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import rg.GeoPoint;
import rg.PoiInfo;
import rg.Polyline;
import sg.XmlUtil;

/**
 * TMAP RESTful API 클라이언트.
 */
public class TmapApiClient {
	
	/**
	 * Receives "OK" on successful authentication, otherwise a server or fallback error message;
	 * invoked on the worker thread.
	 */
	public interface ErrorCallback {
		void onResult(String error);
	}

	public interface PoiCallback {
		void onResult(ArrayList<PoiInfo> poiList);
	}

	/**
	 * Receives the traffic polylines, or null when traffic is disabled.
	 */
	public interface TrafficCallback {
		void onResult(ArrayList polyList);
	}

	public interface PoiSearchCallback {
		void onResult(ArrayList<PoiInfo> poiList);
	}

	public interface ReverseGeocodeCallback {
		void onResult(rg.AddressInfo addrInfo);
	}
	
	/**
	 * Root set by setRootPath; baseUrl is derived from it there.
	 */
	public static String dataDir = null;
	public static String baseUrl = null;
			
	public static String getBaseUrl() {
		return baseUrl;
	}
	
	public static Map responseCache = new LinkedHashMap();

	/**
	 * Entry point every search method uses for its GET; delegates directly to fetchDocument.
	 */
	public static Document requestDocument(String url, String apiName) {
		return fetchDocument(url, apiName);
	}
	
	/**
	 * API serviceKey 인증.
	 */
	public static void authenticate(final ErrorCallback callback) {
		new Thread() {
			@Override
			public void run() {
				final String REST_URI;
				
				StringBuilder sb = new StringBuilder();

				// Authentication only happens when useServer or useSandbox is set; otherwise the
				// thread ends without invoking the callback.
				if(rg.SdkConfig.useServer || rg.SdkConfig.useSandbox){
					sb.append(getBaseUrl());
					sb.append("auth/android?format=json&appKey=");
					sb.append(rg.SdkConfig.apiKey);
					REST_URI = sb.toString();
				}else{
					return;
				}

				// An already authenticated key skips the request entirely, and the callback is not
				// called.
				if (!rg.SdkConfig.isAuthenticated()) {
					HttpURLConnection con = null;

					try {
						URL url = new URL(REST_URI);
						con = (HttpURLConnection) FirebasePerfUrlConnection
								.instrument(url.openConnection());
						con.setRequestMethod("GET");

						int responseCode = con.getResponseCode();
						// The callback runs before markAuthenticated, so code inside it still sees
						// isAuthenticated() as false.
						if (responseCode == 200) {
							// The key is authenticated.
							String errorMsg = "OK";
							callback.onResult(errorMsg);
							rg.SdkConfig.markAuthenticated();
						} else {
							// Non-200 responses carry their body in the error stream, which is
							// read line by line and joined without separators.
							BufferedReader br = new BufferedReader(new InputStreamReader(con.getErrorStream()));
							StringBuffer buffer = new StringBuffer();
							String str = null;

							while ((str = br.readLine()) != null) {
								buffer.append(str);
							}
							br.close();

							String errorMsg = null;
							try {
								// Expects a body shaped like {"error":{"message":...}}; any parse
								// failure leaves errorMsg null.
								JSONObject json = new JSONObject(buffer.toString());
								JSONObject error = json.getJSONObject("error");
								errorMsg = error.getString("message");
							} catch (Exception ex) {
								// ignore
							}

							// Falls back to a fixed Korean message when the server gave no message
							// or an empty one.
							if (errorMsg == null || errorMsg.equals("")) {
								errorMsg = "ApiKey 인증에 실패 했습니다.";
							}

							callback.onResult(errorMsg);
						}
					} catch (Exception ex) {
						// Network or URL errors are reported through the callback with the
						// exception's message, which may be null.
						callback.onResult(ex.getMessage());
					} finally {
						if (con != null) {
							con.disconnect();
						}
					}
				}
			}
		}.start();
	} 
	
    /**
     * Returns the parsed XML document, or null when no connection was opened, parsing produced
     * nothing, or an IOException occurred. Only the case of a null document with a non-200 status
     * is logged, with Unauthorized and Bad Request mapped to Korean messages.
     */
    public static Document fetchDocument(String url, String apiName) {
    	HttpURLConnection con = null ;
    	Document doc = null;
		
    	try {
            con = (HttpURLConnection)XmlUtil.openConnection(url);
            if (con == null) {
                return null;
            }

            doc = XmlUtil.parseDocument(con);
            // The status is checked only when parsing failed, so an error body that parses with a
            // non-200 status is returned as an ordinary document.
            if (doc == null && con.getResponseCode() != 200) {
                String message = con.getResponseMessage();
                if ("Unauthorized".equals(message)) {
                	message = "유효하지 않은 API Key 입니다.";
                } else if ("Bad Request".equals(message)) {
                	message = "요청 데이터 오류입니다.";	
                }
                
                // String.valueOf turns a null response message into "null" instead of failing.
                Log.w("SKT", String.valueOf(message));
            }
        } catch (IOException e) {
            // Failed to get a request
        }

        return doc;
    }

	/**
	 * TMAP RESTful API 기본경로를 설정한다.
	 */
	public static void setRootPath(String path) {
		// Must run before any request or authenticate; e.g. "/api" yields baseUrl "/api/tmap/".
		dataDir = path;
		baseUrl = dataDir + "/tmap/";
	}
	
	/**
	 * Bounding box used by isInBounds, in degrees.
	 */
	public double minLon = 124;
	public double maxLon = 133;
	public double minLat = 32;
	public double maxLat = 39;

    /**
     * Bounds are exclusive on every side: latitude 37.5 with longitude 127.0 passes, while a
     * latitude of exactly 39 or a longitude of exactly 124 fails.
     */
    public final boolean isInBounds(double latitude, double longitude) {
    	boolean bInBounds = true;
    	if ( ( latitude > minLat ) && ( latitude < maxLat ) && ( longitude > minLon ) && ( longitude < maxLon )) {
    		bInBounds = true;
    	} else {
    		bInBounds = false;
    	}
    	return bInBounds;
    }

	/**
	 * 키워드 기반 POI 검색.
	 */
	public void searchPoiByKeyword(final GeoPoint centerPoint, final String keyword, final int radius, final int count, final PoiCallback callback) {
		new Thread() {
			public void run() {
				// When run completes, the callback gets a non-null list, empty when the request
				// failed or returned no poi elements; searchPoiByCategory passes null in those
				// cases instead.
				ArrayList poiList = new ArrayList();
				Document doc = null;
				
				try {
					StringBuilder sb = new StringBuilder(50);
					
					// reqCoordType, resCoordType(요청/응답 좌표타입 : WGS84GEO)
					sb.append(getBaseUrl());
					sb.append("pois?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
					
					// Request param
					// 중심점 위도 좌표
					sb.append("&centerLat=");
					// Coordinates are appended as Double text without encoding; that text contains
					// no characters that need escaping.
					sb.append(centerPoint.getLatitude());
			
					// 중심점 경도 좌표
					sb.append("&centerLon=");
					sb.append(centerPoint.getLongitude());
					
					// 검색 타입코드
					sb.append("&searchtypCd=R");
					
					// 반경거리 설정
					if (radius < 0) {
						// Radius clamp: negatives become 1, values over 33 become 33, and 0
						// through 33 pass through; e.g. -5 sends 1 and 50 sends 33.
						sb.append("&radius=");
						sb.append(1);
					} else if (radius > 33) {
						sb.append("&radius=");
						sb.append(33);
					} else {
						sb.append("&radius=");
						sb.append(radius);
					}
					
					// 페이지당 결과 수(최대 200)
					if (count <= 0) {
						// Count defaults to 20 for zero or negative values and is capped at 200;
						// e.g. 0 sends 20 and 500 sends 200.
						sb.append("&count=");
						sb.append(20);
					} else if (count > 200) {
						sb.append("&count=");
						sb.append(200);
					} else {
						sb.append("&count=");
						sb.append(count);
					}
					
					// Only the keyword is URL-encoded, so non-ASCII text and reserved characters
					// survive the query string.
					String encodeKeyword = URLEncoder.encode(keyword, "UTF-8");
					sb.append("&searchKeyword=");
					sb.append(encodeKeyword);
					
					doc = requestDocument(sb.toString(), "findAroundKeywordPOI");
				} catch (UnsupportedEncodingException e) {
					// On this path doc stays null, and the callback gets an empty list.
					e.printStackTrace();
				}
				
				if (doc != null) {
					// Each poi element becomes one PoiInfo; every field is copied as text, so the
					// coordinates stay strings.
					NodeList nodeList = doc.getElementsByTagName("poi");
					for (int i = 0; i < nodeList.getLength(); i++) {
						PoiInfo poiInfo = new PoiInfo();
						Element e = (Element)nodeList.item(i);
						poiInfo.id = XmlUtil.getText(e, "id");
						poiInfo.name = XmlUtil.getText(e, "name");
						poiInfo.telNo = XmlUtil.getText(e, "telNo");
						poiInfo.frontLat = XmlUtil.getText(e, "frontLat");
						poiInfo.frontLon = XmlUtil.getText(e, "frontLon");
						poiInfo.noorLat = XmlUtil.getText(e, "noorLat");
						poiInfo.noorLon = XmlUtil.getText(e, "noorLon");
						poiInfo.upperAddrName = XmlUtil.getText(e, "upperAddrName");
						poiInfo.middleAddrName = XmlUtil.getText(e, "middleAddrName");
						poiInfo.lowerAddrName = XmlUtil.getText(e, "lowerAddrName");
						poiInfo.detailAddrName = XmlUtil.getText(e, "detailAddrName");
						poiInfo.firstNo = XmlUtil.getText(e, "firstNo");
						poiInfo.secondNo = XmlUtil.getText(e, "secondNo");
						poiInfo.upperBizName = XmlUtil.getText(e, "upperBizName");
						poiInfo.middleBizName = XmlUtil.getText(e, "middleBizName");
						poiInfo.lowerBizName = XmlUtil.getText(e, "lowerBizName");
						poiInfo.rpFlag = XmlUtil.getText(e, "rpFlag");
						poiInfo.parkFlag = XmlUtil.getText(e, "parkFlag");
						poiInfo.detailInfoFlag = XmlUtil.getText(e, "detailInfoFlag");
						poiInfo.desc = XmlUtil.getText(e, "desc");
						poiInfo.radius = XmlUtil.getText(e, "radius");
						poiInfo.mlClass = XmlUtil.getText(e, "mlClass");
						poiInfo.roadName = XmlUtil.getText(e, "roadName");
						poiInfo.firstBuildNo = XmlUtil.getText(e, "firstBuildNo");
						poiInfo.secondBuildNo = XmlUtil.getText(e, "secondBuildNo");
						poiList.add(poiInfo);
					}
				}
				
				callback.onResult(poiList);
			}
		}.start();
	}

	
	/**
	 * 카테고리 기반 POI 검색.
	 */
	public void searchPoiByCategory(final GeoPoint centerPoint, final String codeType, final String multiPoint, final String categories, final int radius, final int count, final PoiSearchCallback callback) {
    	new Thread() {
    		public void run() {
    			
    	try {
    			   			
    			// Set to null when the request fails or no poi element comes back, instead of the
    			// empty list used by searchPoiByKeyword.
    			ArrayList poiList = new ArrayList();
    			StringBuilder sb = new StringBuilder(50);
    			
    			sb.append(getBaseUrl());
    			sb.append("pois/search/around?version=1&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml");
    			
    			// codeType and multiPoint go in as given, without encoding; only categories is
    			// encoded below.
    			sb.append("&codeType=").append(codeType);
    			sb.append("&multiPoint=").append(multiPoint);
    			
    			// 카테고리 이름
    			String encapCategories = URLEncoder.encode(categories, "UTF-8");
    			sb.append("&categories=").append(encapCategories);
    			
    			// 중심점 위도 좌표
    			sb.append("&centerLat=").append(centerPoint.getLatitude());
    			
    			// 중심점 경도 좌표
    			sb.append("&centerLon=").append(centerPoint.getLongitude());
    			
                // 반경거리 설정
    			if (radius < 0) {
    				// Radius and count follow the same clamping as searchPoiByKeyword.
    				sb.append("&radius=");
    				sb.append(1);
    			} else if (radius > 33) {
    				sb.append("&radius=");
    				sb.append(33);
    			} else {
    				sb.append("&radius=");
    				sb.append(radius);
    			}
    			
    			// 페이지당 결과 수(최대 200)
    			if (count <= 0) {
    				sb.append("&count=");
    				sb.append(20);
    			} else if (count > 200) {
    				sb.append("&count=");
    				sb.append(200);
    			} else {
    				sb.append("&count=");
    				sb.append(count);
    			}
    			
    			Document doc = requestDocument(sb.toString(), "findAroundNamePOI");
    			if (doc != null) {
                    NodeList nlPOI = doc.getElementsByTagName("poi");
                    int nLength = nlPOI.getLength();
                    // With no poi elements the list becomes null, and the loop below runs zero
                    // times.
                    if (nLength < 1) {
                      poiList = null;
                    }
                    for (int i=0; i < nLength; i++) {
                        PoiInfo poi = new PoiInfo();
                        Element poiElement = (Element)nlPOI.item(i);

    				poi.id = XmlUtil.getText(poiElement, "id");			// 검색된 POI 정보의 아이디.
    				poi.name = XmlUtil.getText(poiElement, "name");		// 검색된 POI의 명칭.
    				poi.telNo = XmlUtil.getText(poiElement, "telNo");		// 검색된 POI 대표번호.
    				poi.frontLat = XmlUtil.getText(poiElement, "frontLat");	// POI의 입구점에 대한 위도 좌표.
    				poi.frontLon = XmlUtil.getText(poiElement, "frontLon");	// POI의 입구점에 대한 경도 좌표.
    				poi.noorLat = XmlUtil.getText(poiElement, "noorLat");	// POI의 중심점에 대한 위도 좌표.
    				poi.noorLon = XmlUtil.getText(poiElement, "noorLon");	// POI의 중심점에 대한 경도 좌표.
    				poi.upperAddrName = XmlUtil.getText(poiElement, "upperAddrName");	// 시/도 주소.
    				poi.middleAddrName = XmlUtil.getText(poiElement, "middleAddrName");	// 시/군/구 주소.
    				poi.lowerAddrName = XmlUtil.getText(poiElement, "lowerAddrName");	// 동/면/읍 주소.
    				poi.detailAddrName = XmlUtil.getText(poiElement, "detailAddrName");	// 지번 상세 주소.
    				poi.firstNo = XmlUtil.getText(poiElement, "firstNo");	// 번지.
    				poi.secondNo = XmlUtil.getText(poiElement, "secondNo");	// 호.
    				poi.roadName = XmlUtil.getText(poiElement, "roadName");	// 로드명.
    				// Building numbers come from buildingNo1 and buildingNo2 here, whereas
    				// searchPoiByKeyword reads firstBuildNo and secondBuildNo elements.
    				poi.firstBuildNo = XmlUtil.getText(poiElement, "buildingNo1");	// 건물번호1.
    				poi.secondBuildNo = XmlUtil.getText(poiElement, "buildingNo2");	// 건물번호2.
    				poi.rpFlag = XmlUtil.getText(poiElement, "rpFlag");
    				poi.parkFlag = XmlUtil.getText(poiElement, "parkFlag");
    				// merchantFlag is filled only by this search.
    				poi.merchantFlag = XmlUtil.getText(poiElement, "merchantFlag");
    				
    				poi.radius = XmlUtil.getText(poiElement, "radius");			// 반경거리.
    				poi.mlClass = XmlUtil.getText(poiElement, "mlClass");
    				poi.roadName = XmlUtil.getText(poiElement, "roadName");	// 로드명.
    				poi.firstBuildNo = XmlUtil.getText(poiElement, "buildingNo1");	// 건물번호1.
    				poi.secondBuildNo = XmlUtil.getText(poiElement, "buildingNo2");	// 건물번호2.
    				
    				poiList.add(poi);
                    	
                    }
                }else{
                	poiList = null;
                }
    			
    			
    			callback.onResult(poiList);
    			
  		}catch(RuntimeException e)	{
  			// Runtime exceptions escape on the worker thread; checked ones, such as an encoding
  			// failure, are swallowed, and the callback is then never called.
  			throw e;
  		}
  		catch(Exception e)	{}
    			
    		}
    	}.start();  
	}
	
	
	/**
	 * 실시간 교통정보를 조회한다.
	 */
	public void getTrafficInfo(final double minLatitude, final double minLongitude, final double maxLatitude, final double maxLongitude, final float zoomLevel, final TrafficCallback callback) {
		// Checked synchronously: when traffic is disabled, the callback runs on the caller's
		// thread with null and no thread is started.
		if (!rg.SdkConfig.trafficEnabled) {
			Log.w("SKT", "AppKey 가 올바르지 않거나 AppKey 인증결과가 오기 전에 호출되었습니다.");
			callback.onResult(null);
			return;
		}
		new Thread() {
			public void run() {
				ArrayList polyList = new ArrayList();
				StringBuilder sb = new StringBuilder(50);
				
				// reqCoordType, resCoordType(요청/응답 좌표타입 : WGS84GEO)
				sb.append(getBaseUrl());
				sb.append("traffic?version=1");
				sb.append("&reqCoordType=WGS84GEO&resCoordType=WGS84GEO&format=xml&simpleOption=");
				sb.append("Y");
				
				// 최소 위도 좌표
				sb.append("&minLat=");
				sb.append(minLatitude);
				
				// 최소 경도 좌표
				sb.append("&minLon=");
				sb.append(minLongitude);
				
				// 최대 위도 좌표
				sb.append("&maxLat=");
				sb.append(maxLatitude);
				
				// 최대 경도 좌표
				sb.append("&maxLon=");
				sb.append(maxLongitude);
				
				// 검색 줌레벨(zoomLevel)
				sb.append("&zoomLevel=");
				// The zoom is truncated, not rounded: 15.7 sends 15.
				sb.append((int)zoomLevel);
				
				Document doc = requestDocument(sb.toString(), "findTrafficData");
				if (doc != null) {
					// Each Placemark with a coordinates element becomes one Polyline; placemarks
					// without one are skipped.
					NodeList nodeList = doc.getElementsByTagName("Placemark");
					for (int i = 0; i < nodeList.getLength(); i++) {
			        	Element e = (Element)nodeList.item(i);
			        	
			        	String congestion = XmlUtil.getText(e, "tmap:congestion");
			        	String latLonPos = XmlUtil.getText(e, "coordinates");
						if (latLonPos != null) {
							Polyline polyline = new Polyline();
		
							// Coordinates are space-separated "lon,lat" pairs, so index 1 is
							// latitude; e.g. "127.02,37.49 127.03,37.50" yields two points, with
							// latitudes 37.49 and then 37.50.
							String[] latLonList = latLonPos.split(" ");
							for (int j = 0; j < latLonList.length; j++) {
								// A malformed pair, missing a part or holding a non-number, is
								// dropped without abandoning the rest of the line.
								try {
									String[] latLon = latLonList[j].split(",");
									polyline.addPoint(new GeoPoint(Double.parseDouble(latLon[1]), Double.parseDouble(latLon[0])));
								} catch (Exception e2) {
									// ignore
								}
							}
							
							// 혼잡도 코드에 따른 선 색상
							if (congestion != null && congestion.equals("1")) {
								// Congestion codes 1 to 4 map to green, yellow, orange and red; a
								// missing or other code draws gray.
								polyline.setColor(Color.rgb(0, 255, 0));
							} else if (congestion != null && congestion.equals("2")) {
								polyline.setColor(Color.rgb(255, 255, 0));
							} else if (congestion != null && congestion.equals("3")) {
								polyline.setColor(Color.rgb(255, 128, 0));
							} else if (congestion != null && congestion.equals("4")) {
								polyline.setColor(Color.rgb(255, 0, 0));
							} else {
								polyline.setColor(Color.rgb(130, 130, 135));
							}
							// Every traffic line uses width 30 whatever the zoom.
							polyline.setWidth(30);
							
							polyList.add(polyline);
						}
			        }
				}
				sb.delete(0, sb.length());

				// Always a list here, possibly empty, unlike the null sent when traffic is
				// disabled.
				callback.onResult(polyList);
			}
		}.start();
	}
	
	/**
	 * Reverse Geocoding 을 요청한다.
	 */
	public void reverseGeocode(final double lat, final double lon, final String addressType, final ReverseGeocodeCallback callback) {
		// Out-of-bounds coordinates are rejected before any thread starts, with a null callback on
		// the caller's thread.
		if (!isInBounds(lat, lon)) {
			Log.w("SKT", "reverseGeocoding 의 요청 좌표가 허용범위를 벗어났습니다.");
			callback.onResult(null);
    		return;
		}
		
		new Thread() {
			public void run() {
				
			try {
				rg.AddressInfo addrInfo = new rg.AddressInfo();
				
				// 데이터 인코딩
				String encodeLat = URLEncoder.encode(Double.toString(lat), "UTF-8");
				String encodeLon = URLEncoder.encode(Double.toString(lon), "UTF-8");
				// addressType must be non-null: URLEncoder.encode throws NullPointerException on
				// null, which the runtime catch rethrows on the worker thread.
				String encodeAddressType = URLEncoder.encode(addressType, "UTF-8");
				
				// coordType : 좌표타입(WGS84GEO)
				String paramStr = getBaseUrl() + "geo/reversegeocoding?version=1&coordType=WGS84GEO&format=xml&lat=" + encodeLat + "&lon=" + encodeLon + "&addressType=" + encodeAddressType;
				Document doc = requestDocument(paramStr, "reverseGeocoding");
				if (doc != null) {
					// Each addressInfo element overwrites the same AddressInfo, so with several
					// the last one wins; with none, an AddressInfo with no fields filled is
					// returned.
					NodeList nodeList = doc.getElementsByTagName("addressInfo");
		            	
			        for (int i = 0; i < nodeList.getLength(); i++)
			        {
			            	Element e = (Element)nodeList.item(i);
			            	
			            	addrInfo.fullAddress = XmlUtil.getText(e, "fullAddress");
			            	addrInfo.addressType = XmlUtil.getText(e, "addressType");
			            	addrInfo.cityDo = XmlUtil.getText(e, "city_do");
			            	addrInfo.guGun = XmlUtil.getText(e, "gu_gun");
			            	addrInfo.legalDong = XmlUtil.getText(e, "legalDong");
			            	addrInfo.legalDongCode = XmlUtil.getText(e, "legalDongCode");
			            	addrInfo.ri = XmlUtil.getText(e, "ri");
			            	addrInfo.roadName = XmlUtil.getText(e, "roadName");
			            	addrInfo.buildingIndex = XmlUtil.getText(e, "buildingIndex");
			            	addrInfo.buildingName = XmlUtil.getText(e, "buildingName");
			            	addrInfo.mappingDistance = XmlUtil.getText(e, "mappingDistance");
			            	addrInfo.roadCode = XmlUtil.getText(e, "roadCode");
			            	addrInfo.bunji = XmlUtil.getText(e, "bunji");
			        }

				} else {
					// A failed request gives null, which is distinct from the unfilled object
					// returned for a response without addressInfo.
					addrInfo = null;
				}
				
				callback.onResult(addrInfo);
			} catch(RuntimeException e)	{
				// Only runtime exceptions leave the thread; after a checked exception the callback
				// is never called.
				throw e;
			}
			catch(Exception e) {}	
			
			}
		}.start();
	}

}
